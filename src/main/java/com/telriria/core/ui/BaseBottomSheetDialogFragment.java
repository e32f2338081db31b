/*
 * Base bottom sheet that inflates a layout supplied by a subclass and binds its views. Once the
 * view exists it runs a fixed setup sequence: build the component, set up view models, prepare the
 * UI, then load data. Subclasses override only the empty hooks they need. Loading indicators are
 * delegated to the host activity, which must be a BaseActivity.
 */
package com.telriria.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telriria.NanoApplication;
import com.telriria.di.component.DaggerFragmentComponent;
import com.telriria.di.component.FragmentComponent;

import javax.inject.Inject;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected View root;
    protected BaseActivity mActivity;
    protected FragmentComponent fragmentComponent;
    @Inject
    protected ViewModelProvider.Factory viewModelProvider;

    protected abstract @LayoutRes
    int getLayout();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not extend BaseActivity; showLoading
        // and hideLoading depend on this reference.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself; root
        // keeps it for subclasses.
        root = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The component is built first so initViewModel can use it. This sequence runs on every
        // onViewCreated, so a recreated view gets a fresh component.
        initComponent();
        initViewModel();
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

    public void showLoading() {
        mActivity.showLoading();
    }

    public void hideLoading() {
        mActivity.hideLoading();
    }
}
