/*
 * Shows whether the signed-in user's membership is premium or normal, along with its expiry date
 * as day/month/year. The view model is created in initViewModel, and initStateUI then calls
 * reloadViews, which reads the session's user model. reloadViews also runs again whenever
 * RxBus.isPurchaseSuccess emits, so the panels refresh after a purchase. The back and buy buttons
 * hand off to the host activity.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.MembershipStatusModel;
import com.telriria.ui.view_model.AccountViewModel;
import com.telriria.utils.RxBus;
import com.telriria.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountStatusFragment extends BaseFragment {

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llAccountPremium)
    LinearLayout llAccountPremium;
    @BindView(R.id.llAccountNormal)
    LinearLayout llAccountNormal;
    AccountViewModel viewModel;

    public static AccountStatusFragment newInstance() {
        return new AccountStatusFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_account_status;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        viewModel = new ViewModelProvider(AccountStatusFragment.this, viewModelProvider).get(AccountViewModel.class);
        // Any emitted value, true or false, triggers a reload, and the observer is tied to this
        // fragment's lifecycle.
        RxBus.isPurchaseSuccess.observe(this, isPurchaseSuccess -> reloadViews());
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        reloadViews();
    }

    /**
     * The premium panel is shown only for a member with a status whose package id is non-empty and
     * not "free_membership". With no session, no user, a non-member, or a null status, the normal
     * panel is shown instead. For example, package "free_membership" shows the normal panel.
     */
    public void reloadViews() {
        if (viewModel.sessionManager != null && viewModel.sessionManager.userModel != null) {
            if (viewModel.sessionManager.userModel.isMemberShip() && viewModel.sessionManager.userModel.getMembershipStatus() != null) {
                MembershipStatusModel membershipStatusModel = viewModel.sessionManager.userModel.getMembershipStatus();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // A null expiry clears the date text, so a value from an earlier reload does not
                // stay on screen.
                if (membershipStatusModel.getExpiredAt() != null) {
                    tvDate.setText(simpleDateFormat.format(new Date(membershipStatusModel.getExpiredAt().getTime())));
                } else {
                    tvDate.setText("");
                }

                //chưa mua gói
                if (!Utils.isNullOrEmpty(membershipStatusModel.getPackageId())) {
                    if ("free_membership".equals(membershipStatusModel.getPackageId())) {
                        llAccountPremium.setVisibility(View.GONE);
                        llAccountNormal.setVisibility(View.VISIBLE);
                    } else {
                        llAccountPremium.setVisibility(View.VISIBLE);
                        llAccountNormal.setVisibility(View.GONE);
                    }
                }
            } else {
                llAccountPremium.setVisibility(View.GONE);
                llAccountNormal.setVisibility(View.VISIBLE);
            }
        } else {
            llAccountPremium.setVisibility(View.GONE);
            llAccountNormal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @OnClick(R.id.btn_back)
    void onClickBack() {
        mActivity.onBackPressed();
    }

    @OnClick(R.id.btnBuy)
    void clickOnBuyPremium() {
        mActivity.showSalePushDetailFragment();
    }

    /**
     * The empty handler makes the root clickable, so taps on empty areas are consumed here and do
     * nothing.
     */
    @OnClick(R.id.fcd_root)
    void doNot() {

    }
}
