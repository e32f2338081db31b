/*
 * Two-step password reset screen driven by AuthViewModel. Click handlers read the input, run the
 * view model's checks and ask it to call the server. Observers on its LiveData show or hide the
 * loading overlay, open message dialogs, swap the e-mail panel for the code panel, and close the
 * screen on success.
 */
package com.telriria.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.telriria.R;
import com.telriria.core.ui.BaseActivity;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.AuthViewModel;

// Forgotten password: the e-mail gets a code, then the code and a new password set it; then back to the login.
public class ForgetPasswordActivity extends BaseActivity {

    private AuthViewModel authViewModel;
    private View llEmail;
    private View llCode;
    private EditText edtEmail;
    private EditText edtCode;
    private EditText edtNewPassword;
    private EditText edtConfirmPassword;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        activityComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Scoped to this activity, so the view model and its LiveData survive rotation;
        // viewModelProvider is the injected factory and must already be set.
        authViewModel = new ViewModelProvider(this, viewModelProvider).get(AuthViewModel.class);
        authViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        authViewModel.idMessage.observe(this, idMessage -> {
            // Null and 0 are ignored, so the view model can clear the message without opening a
            // dialog.
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(getSupportFragmentManager());
            }
        });
        authViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(getSupportFragmentManager());
            }
        });
        authViewModel.networkInvalid.observe(this, isInvalid -> {
            // Only true shows the network dialog; null and false are ignored.
            if (isInvalid != null && isInvalid) {
                new DialogMessage(getString(R.string.message_network_error)).open(getSupportFragmentManager());
            }
        });
        authViewModel.isConfirmEmailSuccess.observe(this, isSuccess -> {
            // LiveData re-delivers its last value to a new observer, so after rotation the code
            // panel is shown again.
            if (isSuccess) {
                llEmail.setVisibility(View.GONE);
                llCode.setVisibility(View.VISIBLE);
            }
        });
        authViewModel.isVerifyForgotPasswordSuccess.observe(this, isSuccess -> {
            if (isSuccess) {
                // The long toast stays on screen after finish() closes the activity.
                Toast.makeText(this, R.string.message_reset_password_success, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // The observers above use llEmail and llCode, which these lookups assign.
        llEmail = findViewById(R.id.llEmail);
        llCode = findViewById(R.id.llCode);
        edtEmail = findViewById(R.id.edtEmail);
        edtCode = findViewById(R.id.edtCode);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        findViewById(R.id.btnSendCode).setOnClickListener(v -> {
            // Trimmed so that spaces around a pasted address do not fail the check.
            String email = edtEmail.getText().toString().trim();
            if (authViewModel.isValidEmail(email)) {
                authViewModel.confirmEmail(email);
            } else {
                // postValue reaches the idMessage observer above later on the main thread, not at
                // once, and opens the invalid-e-mail dialog.
                authViewModel.idMessage.postValue(R.string.message_email_invalid);
            }
        });
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            String code = edtCode.getText().toString().trim();
            // An invalid code does nothing here. The passwords are not trimmed, so leading and
            // trailing spaces stay part of them.
            if (authViewModel.isValidCode(code)) {
                authViewModel.verifyForgotPassword(code, edtNewPassword.getText().toString(), edtConfirmPassword.getText().toString());
            }
        });
        findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
    }
}
