/*
 * Second step of deleting a saved card: after the user confirms, it asks for a pin in a new dialog
 * built on the saved-cards activity. On accept, the pin field goes to DeleteCardClick, and
 * CancelDialogClick handles cancel. Both receive this listener, whose fields hold the card, its
 * list position and the progress dialog passed on by CardLongClickListener.
 */
package com.rallavik.license.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rallavik.license.ui.model.swaggerModels.PaymentCard;

class DeleteCardConfirmListener implements DialogInterface.OnClickListener {
    final CardLongClickListener owner;
    final ProgressDialog dialog;
    final PaymentCard item;
    final int position;

    DeleteCardConfirmListener(CardLongClickListener owner, ProgressDialog dialog, PaymentCard item, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        builder.setMessage("Ingrese su pin");
        EditText pinField = new EditText(owner.activity);
        // A value of -1 for both sizes is MATCH_PARENT, so the field fills the dialog, with 5
        // pixels of horizontal margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.setMargins(5, 0, 5, 0);
        pinField.setLayoutParams(params);
        pinField.setInputType(8192);
        builder.setView(pinField);
        // The field itself is passed rather than its text, so the pin is read when accept is
        // pressed.
        builder.setPositiveButton("Aceptar", new DeleteCardClick(this, pinField));
        builder.setNegativeButton("Cancel", new CancelDialogClick(this));
        builder.create().show();
    }
}
