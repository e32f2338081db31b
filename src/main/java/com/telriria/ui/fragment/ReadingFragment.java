package com.telriria.ui.fragment;

import android.widget.TextView;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.widget.page_curl.CurlView;

// A page-curl reading screen that nothing opens; the reader in use is ReadingBookFragment.
public class ReadingFragment extends BaseFragment {

    CurlView cvPage;
    TextView tvTest;

    @Override
    protected int getLayout() {
        return R.layout.fragment_reading;
    }

    /**
     * Back navigation is handed to the base fragment's onBackPressed.
     */
    void onBack() {
        onBackPressed();
    }

    void doNot() {
    }
}
