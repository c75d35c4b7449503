/*
 * Sends a CASH payment once the cash change confirmation closes, using the amount and note
 * captured earlier. It reaches the fragment through ChangeDialogCallback and
 * TipMethodClickListener. The dialog's state and input are not read, so every close leads to the
 * concept check below.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import java.util.ArrayList;

import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class CashChangeDialogListener implements AppUtils2.ResultCallback {
    final ChangeDialogCallback parent;
    final String amount;
    final String note;
    CashChangeDialogListener(ChangeDialogCallback parent, String amount, String note) {
        this.parent = parent;
        this.amount = amount;
        this.note = note;
    }
    @Override
    public void resultDialog(boolean state, String input) {
        // With concept 4 (pay all) a payment is sent only when a pay list is set; otherwise nothing is
        // sent.
        if (parent.parent.fragment.conceptId != 4) {
            ArrayList<OrderIdHolder> orders = new ArrayList<OrderIdHolder>();
            orders.add(new OrderIdHolder(parent.parent.fragment.orderId));
            // The amount text is parsed with Double.parseDouble, so "12.50" becomes 12.5 and
            // non-numeric text throws NumberFormatException.
            parent.parent.fragment.sendPayment("CASH", "", "", "", "", 0,
                    "", "", Double.parseDouble(amount), note);
        } else {
            if (parent.parent.fragment.payList != null) {
                parent.parent.fragment.sendPayment("CASH", "", "", "", "", 0,
                        "", "", Double.parseDouble(amount), note);
            }
        }
    }
}
