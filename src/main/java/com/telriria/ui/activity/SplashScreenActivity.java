/*
 * Decides the first screen at launch. With a stored access token, loadData asks the view model to
 * check the user, and the answer comes back through isAuthenticated, which sends the user to the
 * main screen or the welcome screen. Without a token, a saved skip-login flag goes straight to
 * main, otherwise to welcome. A network failure opens a dialog whose Retry reruns loadData.
 */
package com.telriria.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import com.telriria.R;
import com.telriria.core.config.SharePrefConfig;
import com.telriria.core.ui.BaseActivity;
import com.telriria.ui.dialog.DialogErrorNetwork;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.SplashViewModel;
import com.telriria.utils.Navigator;

public class SplashScreenActivity extends BaseActivity {

    private SplashViewModel splashViewModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Injection has to come before initViewModel, which reads viewModelProvider.
        activityComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        splashViewModel = new ViewModelProvider(this, viewModelProvider).get(SplashViewModel.class);
        splashViewModel.isAuthenticated.observe(this, status -> {
            // Any status other than APPROVED or REJECTED leaves the user on the splash screen.
            if (status == SplashViewModel.APPROVED) {
                Navigator.pushToMain(this);
            } else if (status == SplashViewModel.REJECTED) {
                Navigator.pushToWelcome(this);
            }
        });
        splashViewModel.networkInvalid.observe(this, isInvalid -> {
            if (isInvalid != null && isInvalid) {
                new DialogErrorNetwork(this::loadData).open(getSupportFragmentManager());
            }
        });
        splashViewModel.idMessage.observe(this, idMessage -> {
            // A resource id of 0 stands for no message, so it is skipped.
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(getSupportFragmentManager());
            }
        });
        splashViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (splashViewModel.sessionManager.accessToken != null) {
            splashViewModel.getMe();
        } else if (splashViewModel.dataManager.get(SharePrefConfig.IS_SKIP_LOGIN, false)) {
            Navigator.pushToMain(this);
        } else {
            Navigator.pushToWelcome(this);
        }
    }
}
