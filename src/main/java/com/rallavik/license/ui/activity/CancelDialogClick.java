/*
 * The cancel button of the delete-card prompt. It only closes the dialog, so no delete request is
 * sent and the saved-card list stays as it is.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

class CancelDialogClick implements DialogInterface.OnClickListener {
    final DeleteCardConfirmListener holder;

    CancelDialogClick(DeleteCardConfirmListener holder) {
        this.holder = holder;
    }
    /**
     * This method will be invoked when a button in the dialog is clicked.
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked (e.g.
     *            {@link DialogInterface#BUTTON1}) or the position
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog that received the click.
        dialog.dismiss();
    }
}
