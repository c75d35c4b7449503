/*
 * Applies the period chosen in the dialog to the row by showing it and storing it as the contact's
 * limit. It then either locks and empties the amount field for the unlimited period or unlocks it
 * for any other period.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;

import com.belreto.qbitsapp.todo.cams.R;

class PeriodConfirmListener
        implements android.view.View.OnClickListener
{

    final com.belreto.en.RallaVikToDo.montos.PeriodDialogOpener opener;
    final android.app.Dialog dialog;

    @Override
    public void onClick(android.view.View view)
    {
        // The text comes from the adapter-wide selected field that the radio listener writes, so
        // it is whatever label was last checked in any period dialog.
        opener.holder.byView.setText(opener.holder.adapter.selected);
        opener.holder.adapter.contacts.get(opener.position).setLimit(opener.holder.byView.getText().toString());
        // The comparison is against the localized label, so the stored limit is the translated
        // text, not a code.
        if(opener.holder.adapter.contacts.get(opener.position).getLimit().equals(opener.holder.adapter.context.getResources().getString(R.string.ilimitado)))
        {
            opener.holder.amountView.setText("");
            opener.holder.adapter.contacts.get(opener.position).setAmount("");
            opener.holder.amountView.setHint(opener.holder.adapter.context.getResources().getString(R.string.ilimitado));
            opener.holder.amountView.clearFocus();
            opener.holder.amountView.setEnabled(false);
            opener.holder.aliasView.requestFocus();
        }
        else
        {
            opener.holder.amountView.setEnabled(true);
            opener.holder.amountView.setHint(null);
        }
        dialog.dismiss();
    }

    PeriodConfirmListener(PeriodDialogOpener opener, Dialog dialog)
    {
        this.opener = opener;
        this.dialog = dialog;
    }
}
