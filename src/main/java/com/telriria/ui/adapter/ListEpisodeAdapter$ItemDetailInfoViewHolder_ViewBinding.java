/*
 * Binds the three text views of the episode list's detail-info row holder to views found by id in
 * its item view, and nulls those references again on unbind.
 */
package com.telriria.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriria.R;

public class ListEpisodeAdapter$ItemDetailInfoViewHolder_ViewBinding implements Unbinder {
  private ListEpisodeAdapter.ItemDetailInfoViewHolder target;

  @UiThread
  public ListEpisodeAdapter$ItemDetailInfoViewHolder_ViewBinding(
      ListEpisodeAdapter.ItemDetailInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field, so a detail-info layout without all three ids fails as soon as the holder is
    // built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListEpisodeAdapter.ItemDetailInfoViewHolder target = this.target;
    // A second unbind throws instead of passing quietly; the target reference is cleared before
    // the fields, so the holder's fields are nulled only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvDescription = null;
  }
}
