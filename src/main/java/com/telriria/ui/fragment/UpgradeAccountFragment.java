/*
 * Drives the premium upgrade screen. It shows either a premium panel with the bought package and
 * its expiry date, or a normal panel with month and year price options, based on the user held by
 * the view model's session manager. reloadViews builds this state when the UI is first set up and
 * again after every RxBus.isPurchaseSuccess emission, so it needs initViewModel to have run first.
 * The isChooseYear flag links the price rows, their backgrounds and the buy button, which launches
 * a purchase for the chosen product id.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.MembershipStatusModel;
import com.telriria.data.model.auth.UserModel;
import com.telriria.ui.view_model.AccountViewModel;
import com.telriria.utils.RxBus;
import com.telriria.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpgradeAccountFragment extends BaseFragment {
    /**
     * Only its sessionManager is read, in reloadViews, to decide which panel and which price rows
     * to show.
     */
    private AccountViewModel viewModel;

    @BindView(R.id.ctlPriceMonth)
    ConstraintLayout ctlPriceMonth;

    @BindView(R.id.ctlPriceYear)
    ConstraintLayout ctlPriceYear;

    @BindView(R.id.btnBuy)
    FrameLayout btnBuy;
    @BindView(R.id.llAccountPremium)
    LinearLayout llAccountPremium;

    @BindView(R.id.llAccountNormal)
    LinearLayout llAccountNormal;

    @BindView(R.id.tvPackageBought)
    TextView tvPackageBought;

    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * Read by clickOnBuyPremium to choose the product id. Every branch of reloadViews sets it back
     * to true, so a reload discards a month selection.
     */
    private boolean isChooseYear = true; // Default choose year subscription

    public static UpgradeAccountFragment newInstance() {
        return new UpgradeAccountFragment();
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_upgrade_account;
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();

        // Scoped to this fragment, so the view model lives as long as the fragment does.
        viewModel = new ViewModelProvider(this, viewModelProvider).get(AccountViewModel.class);
        // The emitted value is ignored, so any emission, true or false, rebuilds the screen from
        // the current session user.
        RxBus.isPurchaseSuccess.observe(this, aBoolean -> {
            reloadViews();
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        reloadViews();
    }

    private void reloadViews(){
        if (viewModel.sessionManager != null && viewModel.sessionManager.userModel != null) {
            UserModel user = viewModel.sessionManager.userModel;
            // A user counts as premium only if the membership flag is set and a status object
            // exists; otherwise the normal panel with both price options is shown.
            if (user.isMemberShip() && user.getMembershipStatus() != null) {
                llAccountPremium.setVisibility(View.VISIBLE);
                llAccountNormal.setVisibility(View.GONE);

                // Handle Package Bought
                MembershipStatusModel membershipStatus = user.getMembershipStatus();
                // Formats as two-digit day, two-digit month and four-digit year, using the default
                // locale and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                if (membershipStatus.getExpiredAt() != null) {
                    // Takes the expiry's millisecond value and wraps it in a Date for formatting.
                    tvDate.setText(sdf.format(new Date(membershipStatus.getExpiredAt().getTime())));
                } else {
                    tvDate.setText("");
                }
                // If the package id is null or empty, no branch runs: the premium panel stays
                // visible, but the label, price rows and buy button keep whatever state the layout
                // or an earlier reload left them in.
                if (!Utils.isNullOrEmpty(membershipStatus.getPackageId())) {
                    // A monthly subscriber sees only the year offer and the buy button, so they
                    // can move to the yearly package.
                    if ("30_days_subs".equals(membershipStatus.getPackageId()) ||
                            "30_days".equals(membershipStatus.getPackageId())) {
                        tvPackageBought.setText(R.string.package_premium_month_bought);

                        ctlPriceMonth.setVisibility(View.GONE);
                        ctlPriceYear.setVisibility(View.VISIBLE);
                        btnBuy.setVisibility(View.VISIBLE);
                        isChooseYear = true;
                        updateBgPackagePremium();
                    } else if ("365_days_subs".equals(membershipStatus.getPackageId()) ||
                            "365_days".equals(membershipStatus.getPackageId())) {
                        tvPackageBought.setText(R.string.package_premium_year_bought);

                        ctlPriceMonth.setVisibility(View.GONE);
                        ctlPriceYear.setVisibility(View.GONE);
                        btnBuy.setVisibility(View.GONE);
                        isChooseYear = true;
                        updateBgPackagePremium();
                    } else if ("MANUAL_CHANGE".equals(membershipStatus.getPackageId())) {
                        tvPackageBought.setText(R.string.package_premium_bought);

                        ctlPriceMonth.setVisibility(View.GONE);
                        ctlPriceYear.setVisibility(View.GONE);
                        btnBuy.setVisibility(View.GONE);
                        isChooseYear = true;
                        updateBgPackagePremium();
                    } else {
                        llAccountPremium.setVisibility(View.GONE);
                        llAccountNormal.setVisibility(View.VISIBLE);

                        ctlPriceMonth.setVisibility(View.VISIBLE);
                        ctlPriceYear.setVisibility(View.VISIBLE);
                        btnBuy.setVisibility(View.VISIBLE);
                        isChooseYear = true;
                        updateBgPackagePremium();
                    }
                }
            } else {
                llAccountPremium.setVisibility(View.GONE);
                llAccountNormal.setVisibility(View.VISIBLE);
                ctlPriceMonth.setVisibility(View.VISIBLE);
                ctlPriceYear.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.VISIBLE);
                isChooseYear = true;
                updateBgPackagePremium();
            }
        } else {
            llAccountPremium.setVisibility(View.GONE);
            llAccountNormal.setVisibility(View.VISIBLE);
            ctlPriceMonth.setVisibility(View.VISIBLE);
            ctlPriceYear.setVisibility(View.VISIBLE);
            btnBuy.setVisibility(View.VISIBLE);
            isChooseYear = true;
            updateBgPackagePremium();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @OnClick(R.id.btn_back)
    void onClickBack(){
        mActivity.onBackPressed();
    }

    @OnClick(R.id.btnBuy)
    void clickOnBuyPremium(){
        // With the default selection this gives "365_days_subs". After the month row is tapped it
        // gives "30_days_subs".
        String packPremium = isChooseYear ? "365_days_subs" : "30_days_subs";
        mActivity.launch(packPremium, true);
    }

    /**
     * Having a click handler makes the root clickable, so taps on empty areas stop here and do not
     * reach views underneath.
     */
    @OnClick(R.id.fcd_root)
    void doNot(){

    }

    @OnClick(R.id.ctlPriceYear)
    void clickOnPriceYear(){
        // The guard skips the background update when the year option is already selected.
        if (!isChooseYear){
            isChooseYear = true;
            updateBgPackagePremium();
        }
    }

    @OnClick(R.id.ctlPriceMonth)
    void clickOnPriceMonth(){
        if (isChooseYear){
            isChooseYear = false;
            updateBgPackagePremium();
        }
    }

    /**
     * Repaints both price rows from isChooseYear. It must be called after every change to the
     * flag, or the highlight falls out of step with the product that gets bought.
     */
    private void updateBgPackagePremium(){
        if (isChooseYear){
            ctlPriceYear.setBackgroundResource(R.drawable.bg_launch_price_active);
            ctlPriceMonth.setBackgroundResource(R.drawable.bg_launch_price_deactive);
        } else {
            ctlPriceYear.setBackgroundResource(R.drawable.bg_launch_price_deactive);
            ctlPriceMonth.setBackgroundResource(R.drawable.bg_launch_price_active);
        }
    }
}
