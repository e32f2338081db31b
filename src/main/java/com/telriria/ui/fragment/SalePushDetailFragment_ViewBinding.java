/*
 * Connects the sale bottom sheet's layout to SalePushDetailFragment. For each of five views, the
 * constructor finds it by id, keeps it in a field and sets a click listener that calls one
 * fragment method. The two price panels are also cast to ConstraintLayout and stored on the
 * fragment so their backgrounds can change. unbind clears the fragment's fields and every
 * listener, and a second call throws.
 */
package com.telriria.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class SalePushDetailFragment_ViewBinding implements Unbinder {
  private SalePushDetailFragment target;

  private View ctlPriceYearView;

  private View ctlPriceMonthView;

  private View fcdRootView;

  private View ivCloseView;

  private View btnBuyView;

  @UiThread
  public SalePushDetailFragment_ViewBinding(final SalePushDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string covers both the field and the method. If the id is missing, the
    // thrown message says what needed the view.
    view = Utils.findRequiredView(source, R.id.ctlPriceYear, "field 'ctlPriceYear' and method 'clickOnPriceYear'");
    // castView throws if the view with this id is not a ConstraintLayout, because the fragment
    // field has that type.
    target.ctlPriceYear = Utils.castView(view, R.id.ctlPriceYear, "field 'ctlPriceYear'", ConstraintLayout.class);
    ctlPriceYearView = view;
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
    // fcd_root gets a listener but no field, because the fragment only needs the click and never
    // the view itself.
    view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
    fcdRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNot();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickBack'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'clickOnBuyPremium'");
    btnBuyView = view;
    // Like every listener here, this one debounces, so a rapid double tap on buy calls
    // clickOnBuyPremium only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBuyPremium();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalePushDetailFragment target = this.target;
    // Reading target into a local and then nulling the field makes the next unbind throw instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlPriceYear = null;
    target.ctlPriceMonth = null;

    // Removing each listener drops the anonymous classes that hold target, so the views no longer
    // keep the fragment reachable after unbind.
    ctlPriceYearView.setOnClickListener(null);
    ctlPriceYearView = null;
    ctlPriceMonthView.setOnClickListener(null);
    ctlPriceMonthView = null;
    fcdRootView.setOnClickListener(null);
    fcdRootView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
