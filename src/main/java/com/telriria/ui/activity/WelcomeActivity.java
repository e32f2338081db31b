/*
 * Shows the onboarding pager with a dot indicator under it. Each entry of the welcome_titles array
 * gets one WelcomeFragment, paired by index with the entry of welcome_contents. gotoLogin opens
 * AuthActivity with KEY_TYPE set to its login type.
 */
package com.telriria.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telriria.R;
import com.telriria.core.ui.BaseActivity;
import com.telriria.ui.fragment.WelcomeFragment;
import com.telriria.utils.Navigator;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeActivity extends BaseActivity {

    CircleIndicator circleIndicator;
    ViewPager viewPagerWelcome;

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        activityComponent.inject(this);
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        String[] titles = getResources().getStringArray(R.array.welcome_titles);
        String[] contents = getResources().getStringArray(R.array.welcome_contents);
        viewPagerWelcome.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // welcome_contents must have at least as many entries as welcome_titles, since the
                // page count comes from the titles alone.
                return WelcomeFragment.newInstance(titles[position], contents[position]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // Attached after the adapter is set, so the indicator can read the page count.
        circleIndicator.setViewPager(viewPagerWelcome);
    }

    void goToHome() {
        showSalePushForBeginnerFragment();
    }

    void gotoLogin() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", AuthActivity.TYPE_LOGIN);
        Navigator.push(this, AuthActivity.class, bundle);
    }
}
