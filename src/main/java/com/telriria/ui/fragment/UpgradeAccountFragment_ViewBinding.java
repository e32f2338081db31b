/*
 * Connects UpgradeAccountFragment to its inflated layout. It looks up each view by id in source,
 * stores the views in the fragment's fields, and sends clicks on five views to the fragment's
 * handler methods. unbind undoes this: it clears the fields and removes every listener. References
 * to the clicked views are kept here, so listeners on views with no field (fcd_root, btn_back) can
 * still be removed.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class UpgradeAccountFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private UpgradeAccountFragment target;

  /**
   * These references exist only so that unbind can detach the listeners set below.
   */
  private View ctlPriceYearView;
  private View ctlPriceMonthView;
  private View btnBuyView;
  private View fcdRootView;
  private View btnBackView;

  @UiThread
  public UpgradeAccountFragment_ViewBinding(UpgradeAccountFragment target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is missing from the layout or the view is
    // not a TextView.
    target.tvPackageBought = Utils.findRequiredViewAsType(source, R.id.tvPackageBought, "field 'tvPackageBought'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llAccountPremium = Utils.findRequiredViewAsType(source, R.id.llAccountPremium, "field 'llAccountPremium'", LinearLayout.class);
    target.llAccountNormal = Utils.findRequiredViewAsType(source, R.id.llAccountNormal, "field 'llAccountNormal'", LinearLayout.class);
    // The description names both the field and the click method, so a failure points at both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.ctlPriceYear, "field 'ctlPriceYear' and method 'clickOnPriceYear'");
    target.ctlPriceYear = Utils.castView(view, R.id.ctlPriceYear, "field 'ctlPriceYear'", ConstraintLayout.class);
    ctlPriceYearView = view;
    // A debouncing listener ignores further clicks until the first one has been handled, so a fast
    // double tap does not select twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnPriceYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctlPriceMonth, "field 'ctlPriceMonth' and method 'clickOnPriceMonth'");
    target.ctlPriceMonth = Utils.castView(view, R.id.ctlPriceMonth, "field 'ctlPriceMonth'", ConstraintLayout.class);
    ctlPriceMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnPriceMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'clickOnBuyPremium'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", FrameLayout.class);
    btnBuyView = view;
    // Debouncing here keeps a double tap on buy from starting two purchase launches back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBuyPremium();
      }
    });
    // These two views are bound only for their click handlers; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
    fcdRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNot();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeAccountFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding never refers to the fragment again.
    this.target = null;

    target.tvPackageBought = null;
    target.tvDate = null;
    target.llAccountPremium = null;
    target.llAccountNormal = null;
    target.ctlPriceYear = null;
    target.ctlPriceMonth = null;
    target.btnBuy = null;

    // Removing each listener drops the listener's reference to the fragment.
    ctlPriceYearView.setOnClickListener(null);
    ctlPriceYearView = null;
    ctlPriceMonthView.setOnClickListener(null);
    ctlPriceMonthView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    fcdRootView.setOnClickListener(null);
    fcdRootView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
