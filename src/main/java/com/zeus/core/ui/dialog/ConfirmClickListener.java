package com.zeus.core.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Calls the dialog's confirm listener, then dismisses the dialog when it was asked to.
 */
public class ConfirmClickListener implements View.OnClickListener {

    private final ZeusDefaultDialog dialog;

    public ConfirmClickListener(ZeusDefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmClickListener != null) {
            dialog.confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        // When confirmButtonDismissDialog is false, the dialog stays open after the listener runs.
        if (dialog.confirmButtonDismissDialog) {
            dialog.dismiss();
        }
    }
}
