/*
 * Handles the confirm button of the first-PIN dialog by checking the typed PIN. A PIN that passes
 * is stored on the row's contact, the lock icon switches to the locked drawable, and the digits
 * are replaced by a coloured masked placeholder. A PIN that fails leaves the dialog open with an
 * error on the field.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;

class PinFirstConfirmListener
        implements android.view.View.OnClickListener
{

    final com.belreto.en.RallaVikToDo.montos.PinFirstDialogOpener opener;
    final android.app.Dialog dialog;
    final android.widget.EditText field;

    @Override
    public void onClick(android.view.View view)
    {
        // Empty input is checked first, so it gets the required-field message rather than the
        // too-short one.
        if(field.getText().toString().isEmpty())
        {
            field.setError(opener.holder.adapter.context.getResources().getString(R.string.require_field));
            field.requestFocus();
        } else
        if(field.getText().toString().length() < 4)
        {
            // This is reached for 1 to 3 characters, e.g. "12". No upper bound is checked, so
            // "1234" and "123456" both pass.
            field.setError(opener.holder.adapter.context.getResources().getString(R.string.pinlength));
            field.requestFocus();
        } else
        {
            opener.holder.adapter.contacts.get(opener.position).setPin(field.getText().toString());
            opener.holder.lockView.setBackgroundResource(R.drawable.ic_lock_black_24px);
            // the PIN itself is never shown, only a masked placeholder
            android.text.SpannableStringBuilder spannablestringbuilder = new android.text.SpannableStringBuilder();
            spannablestringbuilder.append("");
            int i = spannablestringbuilder.length();
            spannablestringbuilder.append("* * * *");
            int j = spannablestringbuilder.length();
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers exactly the placeholder
            // range from i to j.
            spannablestringbuilder.setSpan(new ForegroundColorSpan(-16776961), i, j, 33);
            opener.holder.pinView.setText(spannablestringbuilder);
            opener.holder.pinView.clearFocus();
            dialog.dismiss();
        }
    }

    PinFirstConfirmListener(PinFirstDialogOpener opener, EditText field, Dialog dialog)
    {
        this.opener = opener;
        this.field = field;
        this.dialog = dialog;
    }
}
