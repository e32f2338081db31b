/*
 * Collects the user's full name after social sign-up and saves it through AuthViewModel. On start
 * it pre-fills the field from the session's user when a name is stored. Continue sends a non-empty
 * name to updateUserInfo, and a successful update observed on isUpdateFullNameSuccess opens the
 * main screen. Loading and message LiveData become a spinner and dialogs.
 */
package com.telriria.ui.fragment;

import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.auth.UserModel;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.AuthViewModel;
import com.telriria.utils.Navigator;
import com.telriria.utils.Utils;

public class UpdateUserInfoFragment extends BaseFragment {

    public static UpdateUserInfoFragment newInstance() {
        return new UpdateUserInfoFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_update_user_info;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    private AuthViewModel viewModel;

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // The view model is scoped to this fragment, so its state is separate from the one in
        // SignUpOptionFragment.
        viewModel = new ViewModelProvider(this, viewModelProvider).get(AuthViewModel.class);
        viewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        viewModel.isLogoutRequired.observe(this, isLogoutRequired -> {
            if (isLogoutRequired) {

            }
        });
        viewModel.idMessage.observe(this, idM -> {
            // Zero counts as no message, matching the handling of null.
            if (idM != null && idM != 0) {
                new DialogMessage(getString(idM)).open(mActivity.getSupportFragmentManager());
            }
        });
        viewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });

        viewModel.isUpdateFullNameSuccess.observe(this, isSuccess -> {
            if (isSuccess) {
                Navigator.pushToMain(mActivity);
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // Reads viewModel, so initViewModel must have run before this; a missing user or empty
        // name leaves the field blank.
        UserModel user = viewModel.sessionManager.userModel;
        if (user != null && !Utils.isNullOrEmpty(user.getFullname())) {
            edtFullName.setText(user.getFullname());
        }
    }

    @BindView(R.id.edtFullName)
    EditText edtFullName;

    @Override
    protected void loadData() {
        super.loadData();
    }

    @OnClick(R.id.btnContinue)
    void clickOnContinue() {
        String fullName = edtFullName.getText().toString();
        // isNullOrEmpty guards the empty case; whitespace-only text is not rejected here and is
        // sent as typed.
        if (!Utils.isNullOrEmpty(fullName)) {
            viewModel.updateUserInfo(fullName);
        } else {
            showShortToast(getString(R.string.your_name_is_empty));
        }
    }

    // Swallows clicks on the root view
    @OnClick(R.id.fcd_root)
    void doNot() {

    }
}
