/*
 * Shows a network error with Retry and Cancel buttons. Retry runs the Runnable handed in by the
 * screen whose request failed, and Cancel only closes the dialog.
 */
package com.telriria.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telriria.R;

public class DialogErrorNetwork extends DialogFragment {

    /**
     * Never null, because the no-argument constructor supplies an empty one.
     */
    private final Runnable retry;

    // the system restores the dialog through this one and keeps no retry: Retry then only closes it
    public DialogErrorNetwork() {
        this(() -> {
        });
    }

    public DialogErrorNetwork(Runnable retry) {
        this.retry = retry;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.message_network_error)
                .setPositiveButton(R.string.retry, (dialog, which) -> retry.run())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void open(FragmentManager fragmentManager) {
        // Uses a fixed tag, so a shown instance can be looked up by that name in the fragment
        // manager.
        show(fragmentManager, "DialogErrorNetwork");
    }
}
