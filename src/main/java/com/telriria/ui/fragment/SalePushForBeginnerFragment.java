/*
 * Shows a first-run sale bottom sheet that lets the user choose a yearly or a monthly plan. The
 * sheet is sized and locked like SalePushDetailFragment. Buying does not start a purchase here.
 * Instead it saves the chosen package identifier on the application object and opens AuthActivity.
 * Closing the sheet marks login as skipped, clears any saved package and goes to the main screen.
 * A successful purchase reported through RxBus also closes the sheet.
 */
package com.telriria.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telriria.NanoApplication;
import com.telriria.R;
import com.telriria.core.ui.BaseBottomSheetDialogFragment;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.view_model.WelcomeViewModel;
import com.telriria.utils.Navigator;
import com.telriria.utils.RxBus;

public class SalePushForBeginnerFragment extends BaseBottomSheetDialogFragment {

    public static final String TAG = "SalePushForBeginnerFragment";

    public static SalePushForBeginnerFragment newInstance() {
        return new SalePushForBeginnerFragment();
    }

    @BindView(R.id.ctlPriceYear)
    ConstraintLayout ctlPriceYear;
    @BindView(R.id.ctlPriceMonth)
    ConstraintLayout ctlPriceMonth;

    private boolean isChooseYear = true;
    /**
     * The view model is created in initViewModel, and onClickBack uses it only to reach
     * dataManager. That click handler therefore depends on initViewModel having run first.
     */
    WelcomeViewModel welcomeViewModel;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet can only be sized and expanded once the dialog is shown, because before that
        // the sheet container is not laid out.
        dialog.setOnShowListener(dialogInterface -> {
            setupFullHeight((BottomSheetDialog) dialogInterface);
        });
        return dialog;
    }

    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // The behavior belongs to the container that wraps the base class's root view, so the
        // state and drag changes below apply to the whole sheet.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) root.getParent());
        ViewGroup.LayoutParams layoutParams = null;
        if (bottomSheet != null) {
            layoutParams = bottomSheet.getLayoutParams();
        }
        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            // The sheet takes the display height in pixels. For example, a heightPixels of 1920
            // sets a height of 1920.
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        behavior.setDraggable(false);
        // The sheet stays fully expanded and the user cannot drag it down to dismiss it.
        behavior.setFitToContents(false);
    }

    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // fragmentComponent is prepared by super.initComponent, so injection must come after that
        // call.
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // The provider is scoped to this fragment, so the WelcomeViewModel lives and ends with
        // this sheet.
        welcomeViewModel = new ViewModelProvider(this, viewModelProvider).get(WelcomeViewModel.class);

        RxBus.isPurchaseSuccess.observe(this, aBoolean -> {
            if (aBoolean) {//nếu mua thành công thì dismiss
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

    @Override
    protected int getLayout() {
        return R.layout.fragment_sale_push_for_beginner;
    }

    @OnClick(R.id.ivClose)
    void onClickBack() {
        dismiss();
        // Saving is_skip_login as true before going to the main screen records that the user left
        // this flow without signing in.
        welcomeViewModel.dataManager.put("is_skip_login", true);
        // Clearing the saved package means a later screen finds no pending plan after the user
        // closes the sheet.
        NanoApplication.getInstance().setPackageChosenForBeginner(null);
        Navigator.pushToMain(mActivity);
    }

    @OnClick(R.id.btnBuy)
    void clickOnBuyPremium() {
        //buy premium
        if (isChooseYear) {
            // The choice is held on the application singleton so that the next screens can read it
            // after this sheet is gone.
            NanoApplication.getInstance().setPackageChosenForBeginner("365_days_subs");
        } else {
            NanoApplication.getInstance().setPackageChosenForBeginner("30_days_subs");
        }
        Bundle bundle = new Bundle();
        // KEY_TYPE is set to 1 for AuthActivity. What that value selects is decided inside that
        // activity.
        bundle.putInt("KEY_TYPE", 1);
        Navigator.push(mActivity, AuthActivity.class, bundle);
    }

    @OnClick(R.id.ctlPriceYear)
    void clickOnPriceYear() {
        // Tapping the panel that is already active does nothing. A switch updates the flag and
        // both backgrounds together.
        if (!isChooseYear) {
            isChooseYear = true;
            ctlPriceYear.setBackgroundResource(R.drawable.bg_launch_price_active);
            ctlPriceMonth.setBackgroundResource(R.drawable.bg_launch_price_deactive);
        }
    }

    @OnClick(R.id.ctlPriceMonth)
    void clickOnPriceMonth() {
        if (isChooseYear) {
            isChooseYear = false;
            ctlPriceYear.setBackgroundResource(R.drawable.bg_launch_price_deactive);
            ctlPriceMonth.setBackgroundResource(R.drawable.bg_launch_price_active);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The empty handler makes the root clickable, so taps on blank areas of the sheet are consumed
     * and trigger nothing.
     */
    @OnClick(R.id.fcd_root)
    void doNot() {

    }
}
