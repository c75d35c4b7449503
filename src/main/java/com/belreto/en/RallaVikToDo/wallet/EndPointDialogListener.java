/*
 * Show listener for the end-point dialog: once the AlertDialog is on screen, it gives the positive
 * button a SaveEndPointListener, which reads the input field and saves it.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

final class EndPointDialogListener implements DialogInterface.OnShowListener {

    final Activity activity;
    final EditText input;

    EndPointDialogListener(Activity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;

        // Setting the listener on the Button itself replaces the dialog's own handler, so pressing
        // it no longer closes the dialog automatically.
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new SaveEndPointListener(this));
    }
}
