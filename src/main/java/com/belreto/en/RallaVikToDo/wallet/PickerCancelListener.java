/*
 * Cancel-button handler for ChoiceDialogs: it notifies the builder's listener, if any, and then
 * cancels the dialog, so onCancel runs before the dialog closes.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.content.DialogInterface;

class PickerCancelListener implements DialogInterface.OnClickListener {

    final ChoiceDialogs dialog;

    PickerCancelListener(ChoiceDialogs dialog) {
        this.dialog = dialog;
    }

    @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (dialog.builder.listener != null) {
                dialog.builder.listener.onCancel();
            }

            dialogInterface.cancel();
        }
}
