/*
 * Base screen fragment that inflates a subclass layout, binds views with ButterKnife and runs
 * setup hooks when its view is created. Component and view-model setup run only for the first
 * view, while UI state and data loading repeat for each new view. It also gives subclasses
 * shortcuts for loading indicators, toasts, the keyboard and back navigation, all routed through
 * the host BaseActivity.
 */
package com.telriria.core.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.telriria.NanoApplication;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.di.component.DaggerFragmentComponent;
import com.telriria.di.component.FragmentComponent;
import com.telriria.utils.OnEventControlListener;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment implements OnEventControlListener {

    protected BaseActivity mActivity;
    protected Context mContext;
    protected FragmentComponent fragmentComponent;
    @Inject
    protected SessionManager sessionManager;
    @Inject
    protected ViewModelProvider.Factory viewModelProvider;
    /**
     * Uses the runtime class, so each subclass gets its own simple name as its tag.
     */
    protected String TAG = this.getClass().getSimpleName();

    protected abstract @LayoutRes
    int getLayout();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must extend BaseActivity, or this cast throws ClassCastException; mContext and
        // mActivity hold the same object.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // a view re-created on coming back keeps the first one's observers: register them once per fragment
        if (fragmentComponent == null) {
            initComponent();
            initViewModel();
        }
        // Unlike the guarded calls above, these work on the new view, so they run every time a
        // view is created.
        initStateUI();
        loadData();
    }

    protected void initComponent() {
        fragmentComponent = DaggerFragmentComponent.builder()
                .applicationComponent(NanoApplication.getApplicationComponent())
                .build();
    }

    protected void initViewModel() {
    }

    protected void initStateUI() {
    }

    protected void loadData() {
    }

    @Override
    public void onEvent(int eventCode, View view, Object data) {
    }

    public void showLoading() {
        mActivity.showLoading();
    }

    public void hideLoading() {
        mActivity.hideLoading();
    }

    public void onBackPressed() {
        mActivity.onBackPressed();
    }

    protected void showShortToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showKeyboard(EditText editText) {
        editText.requestFocus();
        // Focus is requested first so the keyboard opens for this field; SHOW_IMPLICIT asks for
        // the keyboard without forcing it.
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideSoftKeyboard(Activity activity) {
        BaseActivity.hideSoftKeyboard(activity);
    }

    protected void showUnderConstruction() {
        // getString needs the fragment to be attached, so call this only while the fragment is
        // added.
        showShortToast(getString(R.string.under_construction));
    }
}
