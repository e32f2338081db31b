/*
 * Connects LayoutTabFavoriteBook's three bound fields to their views by id and clears them again
 * on unbind. The one-argument constructor uses the target itself as the view to search.
 * ButterKnife's required-view lookup throws if an id is missing or the view has the wrong type.
 */
package com.telriria.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriria.R;

public class LayoutTabFavoriteBook_ViewBinding implements Unbinder {
  private LayoutTabFavoriteBook target;

  @UiThread
  public LayoutTabFavoriteBook_ViewBinding(LayoutTabFavoriteBook target) {
    this(target, target);
  }

  @UiThread
  public LayoutTabFavoriteBook_ViewBinding(LayoutTabFavoriteBook target, View source) {
    this.target = target;

    target.rcvBookFavorite = Utils.findRequiredViewAsType(source, R.id.rcv_book_library, "field 'rcvBookFavorite'", RecyclerView.class);
    target.llHaveNoBookFavorite = Utils.findRequiredViewAsType(source, R.id.llHaveNoBookFavorite, "field 'llHaveNoBookFavorite'", LinearLayout.class);
    target.llListBookFavorite = Utils.findRequiredViewAsType(source, R.id.llListBookFavorite, "field 'llListBookFavorite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayoutTabFavoriteBook target = this.target;
    // unbind works only once: target is set to null first, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBookFavorite = null;
    target.llHaveNoBookFavorite = null;
    target.llListBookFavorite = null;
  }
}
