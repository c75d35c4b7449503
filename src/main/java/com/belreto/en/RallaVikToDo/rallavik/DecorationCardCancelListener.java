/*
 * Dialog button handler that cancels the dialog it belongs to. Unlike dismiss, cancel also fires
 * that dialog's on-cancel listener if one is set.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;

class DecorationCardCancelListener implements DialogInterface.OnClickListener {
    final DecorationCardActivity activity;

    DecorationCardCancelListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
