/*
 * Binds a SalePushFragment's layout to its click handlers with ButterKnife. Four required views
 * are found in the source view. Each gets a listener that calls doNot, onClickBack,
 * clickOnBuyPremium or clickOnViewDetail. No view is stored in the fragment; the views are held
 * here only so unbind can remove their listeners, and unbind may run once.
 */
package com.telriria.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class SalePushFragment_ViewBinding implements Unbinder {
    private SalePushFragment target;

    private View view7f09010e;
    private View view7f090158;
    private View view7f09006a;
    private View view7f090075;

    @UiThread
    public SalePushFragment_ViewBinding(final SalePushFragment target, View source) {
        this.target = target;

        View view;
        // Throws if fcd_root is missing from the layout and names doNot in the message. The same
        // holds for each lookup below.
        view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
        view7f09010e = view;
        // The debouncing listener drops a click that arrives while the previous one is still being
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doNot();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickBack'");
        view7f090158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBuy, "method 'clickOnBuyPremium'");
        view7f09006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnBuyPremium();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnViewDetail, "method 'clickOnViewDetail'");
        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnViewDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SalePushFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing each listener releases the anonymous class that captures the final target
        // parameter, so the views stop keeping the fragment reachable.
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f090158.setOnClickListener(null);
        view7f090158 = null;
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
    }
}
