/*
 * Makes the keyboard's done action on the second-PIN field act like the confirm button. It runs
 * the same empty and minimum-length checks, and on success does the same write to pin2, locked
 * icon, masked placeholder and dismissal. Other actions are left to the system.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

class PinSecondEditorListener
        implements TextView.OnEditorActionListener
{

    final com.belreto.en.RallaVikToDo.montos.PinSecondDialogOpener opener;
    final android.app.Dialog dialog;
    final android.widget.EditText field;

    @Override
    public boolean onEditorAction(android.widget.TextView textview, int i, android.view.KeyEvent keyevent)
    {
        boolean flag;
        // 6 is the "done" IME action
        if(i == 6)
        {
            // Empty input is checked before length, so it gets the required-field message, not the
            // too-short one.
            if(field.getText().toString().isEmpty())
            {
                field.setError(opener.holder.adapter.context.getResources().getString(R.string.require_field));
                field.requestFocus();
            } else
            if(field.getText().toString().length() < 4)
            {
                // For 1 to 3 characters, e.g. "987", the PIN-length error is shown and focus stays
                // on the field.
                field.setError(opener.holder.adapter.context.getResources().getString(R.string.pinlength));
                field.requestFocus();
            } else
            {
                opener.holder.adapter.contacts.get(opener.position).setPin2(field.getText().toString());
                opener.holder.lockView2.setBackgroundResource(R.drawable.ic_lock_black_24px);
                android.text.SpannableStringBuilder spannablestringbuilder = new android.text.SpannableStringBuilder();
                spannablestringbuilder.append("");
                int j = spannablestringbuilder.length();
                spannablestringbuilder.append("* * * *");
                int k = spannablestringbuilder.length();
                spannablestringbuilder.setSpan(new ForegroundColorSpan(-16711936), j, k, 33);
                opener.holder.pinView2.setText(spannablestringbuilder);
                opener.holder.pinView2.clearFocus();
                dialog.dismiss();
            }
            // This is set even when validation failed, so the done action is always reported as
            // handled and its default handling does not run.
            flag = true;
        } else
        {
            // Returning false for any other action lets the framework apply its default handling.
            flag = false;
        }
        return flag;
    }

    PinSecondEditorListener(PinSecondDialogOpener opener, EditText field, Dialog dialog)
    {
        this.opener = opener;
        this.field = field;
        this.dialog = dialog;
    }
}
