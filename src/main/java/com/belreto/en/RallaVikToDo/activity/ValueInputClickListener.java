/*
 * On click, opens a dialog titled "Write a value" with one text field. OK passes the field to
 * ValueSaveListener, and Cancel passes this listener to CancelListener.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

class ValueInputClickListener implements View.OnClickListener {
    final DetailValidationActivity activity;

    ValueInputClickListener(DetailValidationActivity detailValidationActivity) {
        this.activity = detailValidationActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog and field are built on the static DetailValidationActivity.current, not the
        // stored activity, so current must be set when the view is clicked.
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailValidationActivity.current);
        builder.setTitle("Write a value");
        final EditText input = new EditText(DetailValidationActivity.current);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        builder.setPositiveButton("OK", new ValueSaveListener(this, input));
        builder.setNegativeButton("Cancel", new CancelListener(this));
        builder.show();
    }
}
