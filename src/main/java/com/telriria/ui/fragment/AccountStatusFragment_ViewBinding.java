/*
 * Connects AccountStatusFragment's views and click handlers to an inflated root view, and undoes
 * that on unbind. The constructor looks up each required view by id. It assigns three of them to
 * the fragment's fields and keeps the three clickable ones in its own fields so their listeners
 * can be cleared later. unbind nulls all of these and may run only once.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class AccountStatusFragment_ViewBinding implements Unbinder {
  private AccountStatusFragment target;

  private View fcdRootView;

  private View btnBackView;

  private View btnBuyView;

  @UiThread
  public AccountStatusFragment_ViewBinding(final AccountStatusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type; the quoted string
    // names the member in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llAccountPremium = Utils.findRequiredViewAsType(source, R.id.llAccountPremium, "field 'llAccountPremium'", LinearLayout.class);
    target.llAccountNormal = Utils.findRequiredViewAsType(source, R.id.llAccountNormal, "field 'llAccountNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
    fcdRootView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click is
    // re-enabled on the main thread, so a fast double tap dispatches once.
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
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'clickOnBuyPremium'");
    btnBuyView = view;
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
    AccountStatusFragment target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.llAccountPremium = null;
    target.llAccountNormal = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so views
    // that outlive the binding no longer reach it.
    fcdRootView.setOnClickListener(null);
    fcdRootView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
