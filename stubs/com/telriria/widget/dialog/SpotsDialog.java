// Stand-in for the "spots" progress dialog library, which no registry here serves: the loading dialog is a plain
// spinner in an AlertDialog.
package com.telriria.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog {

    public static class Builder {
        private Context context;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context)
                    .setView(new ProgressBar(context))
                    .setCancelable(cancelable)
                    .create();
        }
    }
}
