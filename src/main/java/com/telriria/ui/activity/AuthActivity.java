/*
 * Hosts the sign-in flow in a single container and picks the first fragment from an int extra when
 * the UI is set up.
 */
package com.telriria.ui.activity;

import androidx.fragment.app.Fragment;

import com.telriria.R;
import com.telriria.core.ui.BaseActivity;
import com.telriria.ui.fragment.LoginFragment;
import com.telriria.ui.fragment.SignUpOptionFragment;
import com.telriria.utils.Fragments;

public class AuthActivity extends BaseActivity {

    // "KEY_TYPE": 1 opens the sign-up options, 2 the login.
    public static final int TYPE_LOGIN = 2;

    @Override
    protected int getLayout() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        activityComponent.inject(this);
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // Any other value, including a missing extra (which defaults to 1), opens the sign-up
        // options; for example, 3 opens sign-up.
        Fragment fragment = getIntent().getIntExtra("KEY_TYPE", 1) == TYPE_LOGIN
                ? LoginFragment.newInstance() : SignUpOptionFragment.newInstance();
        Fragments.replace(getSupportFragmentManager(), R.id.container_auth, fragment, null, false);
    }
}
