package com.telriria.core.ui;

import com.telriria.ui.view_model.NanoViewModel;
import com.telriria.utils.Navigator;

public interface HandleViewModelBasic {

    // The screens show their own messages; an expired session sends the user back to the welcome screen.
    default void handleViewModelBase(BaseActivity activity, NanoViewModel viewModel) {
        // Bound to the activity lifecycle. Null and false are ignored, so only a true value
        // navigates.
        viewModel.isLogoutRequired.observe(activity, isLogoutRequired -> {
            if (isLogoutRequired != null && isLogoutRequired) {
                Navigator.pushToWelcome(activity);
            }
        });
    }
}
