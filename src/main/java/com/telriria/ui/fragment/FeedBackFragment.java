/*
 * Collects a feedback text and a type chosen in a radio group, and sends them through
 * FeedBackViewModel. Empty input is stopped locally with a toast before any request is made. On
 * success a toast confirms the send and the screen closes. The network error dialog retries with
 * sendFeedBack, which reads the fields again.
 */
package com.telriria.ui.fragment;

import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.ui.dialog.DialogErrorNetwork;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.FeedBackViewModel;
import com.telriria.utils.Utils;

public class FeedBackFragment extends BaseFragment {

    private FeedBackViewModel feedBackViewModel;
    private EditText edtContent;
    private RadioGroup rgFeedBackType;

    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        feedBackViewModel = new ViewModelProvider(this, viewModelProvider).get(FeedBackViewModel.class);
        feedBackViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        // Null and 0 mean no message; other values are string resource ids.
        feedBackViewModel.idMessage.observe(this, idMessage -> {
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(mActivity.getSupportFragmentManager());
            }
        });
        feedBackViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });
        feedBackViewModel.networkInvalid.observe(this, isInvalid -> {
            if (isInvalid != null && isInvalid) {
                // Retrying reads the current text and selection again rather than resending the
                // earlier values.
                new DialogErrorNetwork(this::sendFeedBack).open(mActivity.getSupportFragmentManager());
            }
        });
        // Only a true result shows the confirmation toast and leaves the screen.
        feedBackViewModel.isSendFeedBackSuccess.observe(this, isSuccess -> {
            if (isSuccess) {
                showShortToast(getString(R.string.feedback_sent));
                onBackPressed();
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // Looked up by id after the view exists; sendFeedBack relies on these fields being set.
        edtContent = requireView().findViewById(R.id.edtContent);
        rgFeedBackType = requireView().findViewById(R.id.rgFeedBackType);
        requireView().findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        requireView().findViewById(R.id.btnSend).setOnClickListener(v -> sendFeedBack());
    }

    private void sendFeedBack() {
        // Surrounding whitespace is trimmed first, so input of only spaces counts as empty and is
        // not sent.
        String content = edtContent.getText().toString().trim();
        if (Utils.isNullOrEmpty(content)) {
            showShortToast(getString(R.string.feedback_empty));
            return;
        }
        // Only rbBug maps to "bug". Any other checked button, or no selection at all
        // (getCheckedRadioButtonId returns -1), sends "suggestion".
        String type = rgFeedBackType.getCheckedRadioButtonId() == R.id.rbBug ? "bug" : "suggestion";
        feedBackViewModel.sendFeedBack(content, type);
    }
}
