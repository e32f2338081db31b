/*
 * Shows a bottom sheet dialog that fills the display. When the dialog appears, the sheet is
 * resized to the display height, expanded and locked against dragging. Its buttons close it, call
 * mActivity.launch with the "30_days_subs" string, or open a detail screen. A true value on
 * RxBus.isPurchaseSuccess also closes it.
 */
package com.telriria.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telriria.R;
import com.telriria.core.ui.BaseBottomSheetDialogFragment;
import com.telriria.utils.RxBus;

public class SalePushFragment extends BaseBottomSheetDialogFragment {
    public static final String TAG = SalePushFragment.class.getSimpleName();


    public static SalePushFragment newInstance() {
        return new SalePushFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing waits for the show listener because a DialogFragment attaches its view to the
        // dialog only after onCreateDialog returns, so root has no parent here yet.
        dialog.setOnShowListener(di -> {
            setupFullHeight((BottomSheetDialog) di);
        });

        return dialog;
    }

    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // BottomSheetBehavior.from throws unless the view's parent is a CoordinatorLayout and the
        // view carries a bottom sheet behavior. Inside a BottomSheetDialog, the parent of root
        // meets this.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) root.getParent());
        ViewGroup.LayoutParams layoutParams = null;
        if (bottomSheet != null) {
            layoutParams = bottomSheet.getLayoutParams();
        }
        // Example: on a display reporting heightPixels of 2280, the sheet becomes 2280 pixels tall
        // whatever its content.
        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Dragging is turned off so a swipe cannot collapse or hide the expanded sheet.
        behavior.setDraggable(false);
        behavior.setFitToContents(false);
    }

    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sale_push;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // The fragment is the owner, so updates stop once it is destroyed. A true value closes the
        // sheet and false is ignored.
        RxBus.isPurchaseSuccess.observe(this, isSuccess -> {
            if (isSuccess) {
                dismiss();
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @OnClick(R.id.ivClose)
    void onClickBack() {
        dismiss();
    }

    @OnClick(R.id.btnBuy)
    void clickOnBuyPremium() {
        // Passes the product string and a flag to the host activity. The sheet stays open until
        // isPurchaseSuccess reports true.
        mActivity.launch("30_days_subs", true);
    }

    @OnClick(R.id.btnViewDetail)
    void clickOnViewDetail() {
        mActivity.showSalePushDetailFragment();
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bound to the root so taps there are consumed with no effect.
     */
    @OnClick(R.id.fcd_root)
    void doNot() {

    }
}
