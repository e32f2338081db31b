/*
 * Shows one message with an OK button. The text travels in the fragment arguments, so it survives
 * the dialog being recreated, and the no-argument constructor is the one the system uses then.
 */
package com.telriria.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class DialogMessage extends DialogFragment {

    public DialogMessage() {
    }

    public DialogMessage(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        setArguments(bundle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void open(FragmentManager fragmentManager) {
        show(fragmentManager, "DialogMessage");
    }
}
