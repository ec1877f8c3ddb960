/*
 * Reports a click on the dialog's close view to the dialog's closeClickListener as BUTTON_NEUTRAL,
 * then dismisses the dialog.
 */
package com.zeus.core.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Calls the dialog's close listener, then dismisses the dialog.
 */
public class CloseClickListener implements View.OnClickListener {

    private final ZeusDefaultDialog dialog;

    public CloseClickListener(ZeusDefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.closeClickListener != null) {
            dialog.closeClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
        // Runs even when no close listener is set, so the close view always shuts the dialog.
        dialog.dismiss();
    }
}
