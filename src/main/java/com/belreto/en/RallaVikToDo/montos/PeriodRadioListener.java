/*
 * Reacts to a radio choice in the period dialog by finding the checked button among the group's
 * children and logging its label. It adjusts the row's amount field at once and saves the label in
 * adapter.selected, where the confirm button picks it up.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.widget.RadioButton;

import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

class PeriodRadioListener
        implements android.widget.RadioGroup.OnCheckedChangeListener
{

    final com.belreto.en.RallaVikToDo.montos.PeriodDialogOpener opener;

    @Override
    public void onCheckedChanged(android.widget.RadioGroup radiogroup, int i)
    {
        int j = radiogroup.getChildCount();
        // Every child is cast to RadioButton, so the group in the layout must hold radio buttons
        // only.
        for(int k = 0; k < j; k++)
        {
            RadioButton radiobutton = (RadioButton)radiogroup.getChildAt(k);
            if(radiobutton.getId() != i)
                continue;
            Logger2.log("selected RadioButton->", radiobutton.getText().toString());
            // an unlimited period has no amount, so the amount field is cleared and locked
            if(radiobutton.getText().toString().equals(opener.holder.adapter.context.getResources().getString(R.string.ilimitado)))
            {
                opener.holder.amountView.setText("");
                opener.holder.amountView.clearFocus();
                opener.holder.adapter.contacts.get(opener.position).setAmount("");
                opener.holder.amountView.setEnabled(false);
            } else
            {
                opener.holder.amountView.requestFocus();
                opener.holder.amountView.setEnabled(true);
                // For any period other than unlimited, the contact's amount is resynced from
                // whatever text the field currently shows.
                opener.holder.adapter.contacts.get(opener.position).setAmount(opener.holder.amountView.getText().toString());
            }
            // Written on every change, so after several taps it holds only the last label chosen.
            opener.holder.adapter.selected = radiobutton.getText().toString();
        }

    }

    PeriodRadioListener(PeriodDialogOpener opener)
    {
        this.opener = opener;
    }
}
