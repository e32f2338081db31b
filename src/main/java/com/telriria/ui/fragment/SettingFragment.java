/*
 * Shows the signed-in user's account settings and routes the user to related screens.
 * initViewModel gets the AuthViewModel and subscribes to its loading, logout, message and
 * message-id streams, and to the shared RxBus change-password flag. initStateUI reads the
 * session's UserModel to fill in the email and to choose which login-method logo and whether the
 * change-password row are visible. Click handlers swap sub-screens into container_main with a
 * back-stack entry, open the privacy page in a browser, or log the user out. initStateUI reads
 * authViewModel, so it relies on initViewModel having assigned it first.
 */
package com.telriria.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.auth.UserModel;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.AuthViewModel;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.RxBus;
import com.telriria.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.llChangedPassword)
    LinearLayout llChangedPassword;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.ivLogoEmail)
    ImageView ivLogoEmail;
    @BindView(R.id.ivLogoFb)
    CircleImageView ivLogoFb;
    @BindView(R.id.ivLogoGG)
    CircleImageView ivLogoGG;
    @BindView(R.id.ctlChangePassword)
    ConstraintLayout ctlChangePassword;

    /**
     * Assigned in initViewModel; initStateUI and onClickLogout both reach the session through its
     * sessionManager.
     */
    AuthViewModel authViewModel;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();

        // Scoped to this fragment and built by the factory that fragmentComponent.inject fills in,
        // so initComponent has to run before this line.
        authViewModel = new ViewModelProvider(this, viewModelProvider).get(AuthViewModel.class);


        authViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        // Only a true value navigates; false or a repeated false leaves the screen in place.
        authViewModel.isLogoutRequired.observe(this, aBoolean -> {
            if (aBoolean) {
                Navigator.pushToWelcome(mActivity);
            }
        });

        authViewModel.idMessage.observe(this, stringInt -> {
            // A null or zero id means there is nothing to show; any other value is treated as a
            // string resource id.
            if (stringInt != null && stringInt != 0) {
                new DialogMessage(getString(stringInt)).open(mActivity.getSupportFragmentManager());
            }
        });


        authViewModel.message.observe(this, string -> {
            if (string != null) {
                new DialogMessage(string).open(mActivity.getSupportFragmentManager());
            }
        });

        // The flag is shared through RxBus, so a success published elsewhere reveals the
        // confirmation row here; onDestroy publishes false to reset it.
        RxBus.isChangePasswordSuccess.observe(this, isSuccess -> {
            if (isSuccess) {
                llChangedPassword.setVisibility(View.VISIBLE);
            } else {
                llChangedPassword.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // The confirmation row starts hidden on each UI setup and only appears when the RxBus flag
        // emits true.
        llChangedPassword.setVisibility(View.GONE);

        // Without a session or a stored user, the email and logo views stay as the layout defines
        // them.
        if (authViewModel.sessionManager == null) {
            return;
        }
        if (authViewModel.sessionManager.userModel == null) {
            return;
        }

        UserModel userModel  = authViewModel.sessionManager.userModel;
        tvEmail.setText(!Utils.isNullOrEmpty(userModel.getEmail()) ? userModel.getEmail() : "");
        // For example, "email" shows the change-password row and the email logo, while "facebook"
        // or "google" hides the row and shows only that provider's logo; any other non-empty value
        // matches no branch and changes nothing.
        if (!Utils.isNullOrEmpty(userModel.getLoginPlatform())) {
            if ("email".equals(userModel.getLoginPlatform())) {
                ctlChangePassword.setVisibility(View.VISIBLE);
                ivLogoEmail.setVisibility(View.VISIBLE);
                ivLogoFb.setVisibility(View.GONE);
                ivLogoGG.setVisibility(View.GONE);
            } else if ("facebook".equals(userModel.getLoginPlatform())) {
                ctlChangePassword.setVisibility(View.GONE);
                ivLogoEmail.setVisibility(View.GONE);
                ivLogoFb.setVisibility(View.VISIBLE);
                ivLogoGG.setVisibility(View.GONE);
            } else if ("google".equals(userModel.getLoginPlatform())) {
                ctlChangePassword.setVisibility(View.GONE);
                ivLogoEmail.setVisibility(View.GONE);
                ivLogoFb.setVisibility(View.GONE);
                ivLogoGG.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty platform gives the same visibility as the "google" branch.
            ctlChangePassword.setVisibility(View.GONE);
            ivLogoEmail.setVisibility(View.GONE);
            ivLogoFb.setVisibility(View.GONE);
            ivLogoGG.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_back)
    void onClickBack() {
        mActivity.onBackPressed();
    }

    @OnClick(R.id.tvLogout)
    void onClickLogout() {
        // Only Facebook accounts with a live access token are signed out of the Facebook SDK;
        // other platforms skip straight to the local logout.
        if (authViewModel.sessionManager.userModel != null) {
            if (!Utils.isNullOrEmpty(authViewModel.sessionManager.userModel.getLoginPlatform())) {
                if ("facebook".equals(authViewModel.sessionManager.userModel.getLoginPlatform())) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
            }
        }

        // Navigation is not done here; the move to the welcome screen happens only when
        // isLogoutRequired emits true.
        authViewModel.logoutLocal();
        mActivity.stopPlayer();
        mActivity.setBookReading(null);
    }

    @OnClick(R.id.ctlChangePassword)
    void onClickChangePassword() {
        // The last argument true adds this swap to the back stack, so pressing back returns to
        // settings; the other sub-screen handlers follow the same pattern.
        Fragments.replace(
                mActivity.getSupportFragmentManager(),
                R.id.container_main,
                ChangePasswordFragment.newInstance(),
                null,
                true
        );
    }

    @OnClick(R.id.ctlAccountStatus)
    void onClickAccountStatus() {
        Fragments.replace(
                mActivity.getSupportFragmentManager(),
                R.id.container_main,
                AccountStatusFragment.newInstance(),
                null,
                true
        );
    }

    @OnClick(R.id.ctlSecurityPrivacy)
    void onClickSecurityPrivacy() {
        // Hands the page to whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no such app exists.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/chinh-sach-bao-mat/"));
        startActivity(intent);
    }
    
    @OnClick(R.id.ctlFeedBack)
    void onClickFeedBack() {
        Fragments.replace(
                mActivity.getSupportFragmentManager(),
                R.id.container_main,
                FeedBackFragment.newInstance(),
                null,
                true
        );
    }
    
    @OnClick(R.id.ctlUpgradeAccount)
    void onClickUpgradeAccount() {
        Fragments.replace(
                mActivity.getSupportFragmentManager(),
                R.id.container_main,
                UpgradeAccountFragment.newInstance(),
                null,
                true
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Publishing false here means the next settings screen does not start with a stale success
        // flag.
        RxBus.publishChangePasswordSuccess(false);
    }
}
