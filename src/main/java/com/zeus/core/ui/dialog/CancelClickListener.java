/*
 * Reports a click on the dialog's cancel view to the dialog's cancelClickListener as
 * BUTTON_NEGATIVE, then dismisses the dialog.
 */
package com.zeus.core.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Calls the dialog's cancel listener, then dismisses the dialog.
 */
public class CancelClickListener implements View.OnClickListener {

    private final ZeusDefaultDialog dialog;

    public CancelClickListener(ZeusDefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, and a null listener skips straight to dismiss.
        if (dialog.cancelClickListener != null) {
            dialog.cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
    }
}
