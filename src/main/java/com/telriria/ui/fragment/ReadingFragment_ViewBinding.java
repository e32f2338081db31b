/*
 * Connects a reading screen's layout to its ReadingFragment. The constructor stores the page-curl
 * view and a text view on the fragment, and sends clicks on the back button to onBack and clicks
 * on the root to doNot. unbind undoes all of this exactly once.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;
import com.telriria.widget.page_curl.CurlView;

public class ReadingFragment_ViewBinding implements Unbinder {
  private ReadingFragment target;

  private View btnBackView;

  private View frRootView;

  @UiThread
  public ReadingFragment_ViewBinding(final ReadingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from source or the view has a different type, so a layout change fails here at bind time.
    target.cvPage = Utils.findRequiredViewAsType(source, R.id.cv_pages, "field 'cvPage'", CurlView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_Test, "field 'tvTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    btnBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_root, "method 'doNot'");
    frRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingFragment target = this.target;
    // A second unbind fails at once instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvPage = null;
    target.tvTest = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    frRootView.setOnClickListener(null);
    frRootView = null;
  }
}
