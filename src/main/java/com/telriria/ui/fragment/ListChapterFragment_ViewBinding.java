/*
 * Binds ListChapterFragment's rvChapter field and sends btnClose clicks to clickOnClose through a
 * listener that skips rapid repeat clicks. unbind clears both references and may be called only
 * once.
 */
package com.telriria.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class ListChapterFragment_ViewBinding implements Unbinder {
  private ListChapterFragment target;

  private View btnCloseView;

  @UiThread
  public ListChapterFragment_ViewBinding(final ListChapterFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if rvChapter is missing or is not a RecyclerView, and the message names
    // the field.
    target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rvChapter, "field 'rvChapter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'clickOnClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListChapterFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapter = null;

    // The listener is removed so the button stops referencing the fragment.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
