package com.telriria.ui.activity;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity;
import com.telriria.ui.fragment.HomeFragment;
import com.telriria.ui.fragment.LibraryFragment;
import com.telriria.ui.fragment.PodcastFragment;
import com.telriria.utils.Fragments;
import com.telriria.widget.ListenBookFooterView;

import javax.inject.Inject;

// The main shell: the tabs in container_home, the screens opened over them in container_main, the mini player.
public class MainActivity extends BaseActivity {

    @Inject
    SessionManager sessionManager;

    private ListenBookFooterView listenBookFooterView;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        activityComponent.inject(this);
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        listenBookFooterView = findViewById(R.id.listenBookFooterView);
        listenBookFooterView.setData(this, sessionManager);
        BottomNavigationView bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        showTab(R.id.tab_home);
    }

    private void showTab(int tabId) {
        Fragment fragment;
        if (tabId == R.id.tab_library) {
            fragment = LibraryFragment.newInstance();
        } else if (tabId == R.id.tab_podcast) {
            fragment = PodcastFragment.newInstance();
        } else {
            fragment = HomeFragment.newInstance();
        }
        Fragments.popEntireBackStack(getSupportFragmentManager());
        Fragments.replace(getSupportFragmentManager(), R.id.container_home, fragment, null, false);
    }

    @Override
    protected void updateViewAudioBook() {
        listenBookFooterView.reloadViews();
    }
}
