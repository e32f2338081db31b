/*
 * Binds UpdateUserInfoFragment to its layout: stores the name field on the fragment and routes
 * clicks on the root and on Continue to the fragment through debounced listeners. unbind clears
 * both listeners and the field, and throws if called twice.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class UpdateUserInfoFragment_ViewBinding implements Unbinder {
  private UpdateUserInfoFragment target;

  private View rootView;

  private View continueView;

  @UiThread
  public UpdateUserInfoFragment_ViewBinding(final UpdateUserInfoFragment target, View source) {
    this.target = target;

    target.edtFullName = Utils.findRequiredViewAsType(source, R.id.edtFullName, "field 'edtFullName'", EditText.class);
    View view;
    // The root gets a click listener too, so a tap on empty space lands on this layout instead of
    // passing through.
    view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNot();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'clickOnContinue'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoFragment target = this.target;
    // A null target means unbind already ran, so the second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFullName = null;

    rootView.setOnClickListener(null);
    rootView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
