/*
 * Confirms a bill split: it closes the dialog, copies each adapter row flagged for division into
 * the fragment's divideParticipants list, then asks the fragment to send the split bill.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.pagos.adapters.DivideAccountAdapter;
import com.belreto.en.RallaVikToDo.pagos.model.DivisionItem;

class ConfirmSplitListener implements View.OnClickListener {
    final PagoGrupalFragment fragment;
    final Dialog dialog;
    final DivideAccountAdapter adapter;

    ConfirmSplitListener(PagoGrupalFragment pagoGrupalFragment, Dialog dialog, DivideAccountAdapter divideAccountAdapter) {
        this.fragment = pagoGrupalFragment;
        this.dialog = dialog;
        this.adapter = divideAccountAdapter;
    }

    @Override
    public void onClick(View view) {
        // Any exception stops the remaining steps and is only printed, so the split bill is not
        // sent in that case.
        try {
            this.dialog.dismiss();
            // Flagged rows are appended to whatever the list already holds.
            for (DivisionItem divisionItem : this.adapter.getData()) {
                if (divisionItem.isDivide()) {
                    this.fragment.divideParticipants.add(divisionItem);
                }
            }
            this.fragment.sendSplitBill();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
