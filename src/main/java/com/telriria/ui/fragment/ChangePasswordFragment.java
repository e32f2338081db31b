/*
 * Lets the user set a new password. The two fields are read on each button press, and
 * AuthViewModel validates them and sends the change. Its observed states drive the progress
 * indicator, the message dialogs and the result. On success the outcome is published through RxBus
 * and the screen is closed. The network error dialog retries with changePassword, which reads the
 * fields again.
 */
package com.telriria.ui.fragment;

import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.ui.dialog.DialogErrorNetwork;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.AuthViewModel;
import com.telriria.utils.RxBus;

public class ChangePasswordFragment extends BaseFragment {

    private AuthViewModel authViewModel;
    private EditText edtNewPassword;
    private EditText edtConfirmPassword;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_change_password;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        authViewModel = new ViewModelProvider(this, viewModelProvider).get(AuthViewModel.class);
        authViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        // Null and 0 mean no message; other values are string resource ids.
        authViewModel.idMessage.observe(this, idMessage -> {
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(mActivity.getSupportFragmentManager());
            }
        });
        authViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });
        authViewModel.networkInvalid.observe(this, isInvalid -> {
            if (isInvalid != null && isInvalid) {
                // Retrying rereads both fields, so edits made in the meantime are sent.
                new DialogErrorNetwork(this::changePassword).open(mActivity.getSupportFragmentManager());
            }
        });
        // Publishing the result comes before the screen is popped.
        authViewModel.isChangePasswordSuccess.observe(this, isSuccess -> {
            if (isSuccess) {
                RxBus.publishChangePasswordSuccess(true);
                onBackPressed();
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // The views are looked up by id here rather than bound with ButterKnife, and
        // changePassword relies on them being set.
        edtNewPassword = requireView().findViewById(R.id.edtNewPassword);
        edtConfirmPassword = requireView().findViewById(R.id.edtConfirmPassword);
        requireView().findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        requireView().findViewById(R.id.btnChangePassword).setOnClickListener(v -> changePassword());
    }

    /**
     * Only the new password is sent; the confirmation is used just for validation. Nothing is sent
     * when validateChangePassword returns false.
     */
    private void changePassword() {
        String newPassword = edtNewPassword.getText().toString();
        if (authViewModel.validateChangePassword(newPassword, edtConfirmPassword.getText().toString())) {
            authViewModel.changePassword(newPassword);
        }
    }
}
