/*
 * Shows one welcome page whose title and content strings travel in the fragment's arguments
 * Bundle. newInstance packs both strings, and initStateUI reads them back into the two text views
 * after the base class has done its setup.
 */
package com.telriria.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;

public class WelcomeFragment extends BaseFragment {

    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_CONTENT = "KEY_CONTENT";

    ImageView imageWelcome;
    TextView tvWelcomeTitle;
    TextView tvWelcomeContent;

    /**
     * Passing the text through arguments rather than fields lets it survive when the system
     * recreates the fragment.
     */
    public static WelcomeFragment newInstance(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        tvWelcomeTitle.setText(requireArguments().getString(KEY_TITLE));
        tvWelcomeContent.setText(requireArguments().getString(KEY_CONTENT));
    }
}
