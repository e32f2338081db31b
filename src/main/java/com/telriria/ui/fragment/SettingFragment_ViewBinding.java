/*
 * Connects SettingFragment's annotated fields and click methods to the views in its inflated
 * layout. The constructor looks up each required view in source, casts it to the field's type and
 * stores it on the target, then attaches a debouncing click listener that calls the matching
 * fragment method. Each clicked view is also kept in a field of its own, so unbind can remove
 * those listeners later. unbind clears the target's view fields and the listeners, and it can run
 * only once per binding.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as already cleared.
   */
  private SettingFragment target;

  /**
   * Each clicked view is kept here only so unbind can detach its listener; the fields line up
   * one-to-one with the click lookups in the constructor.
   */
  private View view7f0900c5;

  private View view7f090077;

  private View view7f0902a8;

  private View view7f0900c3;

  private View view7f0900d0;

  private View view7f0900c7;

  private View view7f0900d2;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout change that drops one of these views fails at bind time.
    target.llChangedPassword = Utils.findRequiredViewAsType(source, R.id.llChangedPassword, "field 'llChangedPassword'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.ivLogoEmail = Utils.findRequiredViewAsType(source, R.id.ivLogoEmail, "field 'ivLogoEmail'", ImageView.class);
    target.ivLogoFb = Utils.findRequiredViewAsType(source, R.id.ivLogoFb, "field 'ivLogoFb'", CircleImageView.class);
    target.ivLogoGG = Utils.findRequiredViewAsType(source, R.id.ivLogoGG, "field 'ivLogoGG'", CircleImageView.class);
    // One lookup serves two purposes: the view is cast and stored as ctlChangePassword, and it
    // also receives the change-password click listener.
    view = Utils.findRequiredView(source, R.id.ctlChangePassword, "field 'ctlChangePassword' and method 'onClickChangePassword'");
    target.ctlChangePassword = Utils.castView(view, R.id.ctlChangePassword, "field 'ctlChangePassword'", ConstraintLayout.class);
    view7f0900c5 = view;
    // The debouncing listener drops repeated rapid clicks, so one tap leads to one call of
    // onClickChangePassword.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePassword();
      }
    });
    // btn_back exists only as a click target, so it is kept in this class but not assigned to any
    // fragment field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onClickLogout'");
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctlAccountStatus, "method 'onClickAccountStatus'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccountStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctlSecurityPrivacy, "method 'onClickSecurityPrivacy'");
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecurityPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctlFeedBack, "method 'onClickFeedBack'");
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctlUpgradeAccount, "method 'onClickUpgradeAccount'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpgradeAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind call throws instead of silently detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the views be released while the fragment itself may
    // live on.
    target.llChangedPassword = null;
    target.tvEmail = null;
    target.ivLogoEmail = null;
    target.ivLogoFb = null;
    target.ivLogoGG = null;
    target.ctlChangePassword = null;

    // Removing each listener stops later clicks from reaching a fragment whose views are gone.
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
