/*
 * Handles the confirm button of the second-PIN dialog with the same checks as the first PIN. A
 * valid value goes to the contact's pin2 and updates lockView2 and pinView2, so a row's two PINs
 * are kept apart. A failed check leaves the dialog open with the error on the field.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;

class PinSecondConfirmListener
        implements android.view.View.OnClickListener
{

    final com.belreto.en.RallaVikToDo.montos.PinSecondDialogOpener opener;
    final android.app.Dialog dialog;
    final android.widget.EditText field;

    @Override
    public void onClick(android.view.View view)
    {
        // The empty check comes first and shows the required-field message. Only then are inputs
        // shorter than four characters, e.g. "123", given the PIN-length message.
        if(field.getText().toString().isEmpty())
        {
            field.setError(opener.holder.adapter.context.getResources().getString(R.string.require_field));
            field.requestFocus();
        } else
        if(field.getText().toString().length() < 4)
        {
            field.setError(opener.holder.adapter.context.getResources().getString(R.string.pinlength));
            field.requestFocus();
        } else
        {
            opener.holder.adapter.contacts.get(opener.position).setPin2(field.getText().toString());
            opener.holder.lockView2.setBackgroundResource(R.drawable.ic_lock_black_24px);
            android.text.SpannableStringBuilder spannablestringbuilder = new android.text.SpannableStringBuilder();
            spannablestringbuilder.append("");
            int i = spannablestringbuilder.length();
            spannablestringbuilder.append("* * * *");
            int j = spannablestringbuilder.length();
            // The placeholder gets a different foreground colour from the first PIN's, so the two
            // masked views can be told apart.
            spannablestringbuilder.setSpan(new ForegroundColorSpan(-16711936), i, j, 33);
            opener.holder.pinView2.setText(spannablestringbuilder);
            opener.holder.pinView2.clearFocus();
            dialog.dismiss();
        }
    }

    PinSecondConfirmListener(PinSecondDialogOpener opener, EditText field, Dialog dialog)
    {
        this.opener = opener;
        this.field = field;
        this.dialog = dialog;
    }
}
