package com.telriria.ui.activity;

import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity;

import javax.inject.Inject;

public class MainActivity extends BaseActivity {

    @Inject
    SessionManager sessionManager;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        activityComponent.inject(this);
    }
}
