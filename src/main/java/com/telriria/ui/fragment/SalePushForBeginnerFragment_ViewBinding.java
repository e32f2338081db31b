/*
 * Connects a SalePushForBeginnerFragment to its inflated layout with ButterKnife. The constructor
 * finds five views in the source view and stores the two price containers in the fragment's
 * fields. It attaches click listeners that call the fragment's handler methods. The found views
 * are also kept here so that unbind can detach each listener later. unbind works once; a second
 * call throws because the target is already cleared.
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

public class SalePushForBeginnerFragment_ViewBinding implements Unbinder {
    /**
     * Receives the views and the clicks. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private SalePushForBeginnerFragment target;

    /**
     * Each view field holds a found view only so unbind can remove its click listener without
     * looking it up again.
     */
    private View view7f0900ce;
    private View view7f0900cd;
    private View view7f09010e;
    private View view7f090158;
    private View view7f09006a;

    @UiThread
    public SalePushForBeginnerFragment_ViewBinding(final SalePushForBeginnerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in source, and uses the description string in
        // the error message.
        view = Utils.findRequiredView(source, R.id.ctlPriceYear, "field 'ctlPriceYear' and method 'clickOnPriceYear'");
        target.ctlPriceYear = Utils.castView(view, R.id.ctlPriceYear, "field 'ctlPriceYear'", ConstraintLayout.class);
        view7f0900ce = view;
        // DebouncingOnClickListener drops a click that arrives while the previous one is still
        // being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnPriceYear();
            }
        });
        view = Utils.findRequiredView(source, R.id.ctlPriceMonth, "field 'ctlPriceMonth' and method 'clickOnPriceMonth'");
        target.ctlPriceMonth = Utils.castView(view, R.id.ctlPriceMonth, "field 'ctlPriceMonth'", ConstraintLayout.class);
        view7f0900cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnPriceMonth();
            }
        });
        // Setting a listener on the root makes it clickable, so taps on empty areas are consumed
        // by doNot instead of reaching views beneath.
        view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
        view7f09010e = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first so that its fields can still be cleared after
        // this.target is nulled.
        SalePushForBeginnerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctlPriceYear = null;
        target.ctlPriceMonth = null;

        // Removing the listeners releases the anonymous classes that capture the fragment, so
        // these views no longer keep it reachable.
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f090158.setOnClickListener(null);
        view7f090158 = null;
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
    }
}
