/*
 * Sends a payment after the discount cash dialog, with the chosen payment form, the note and an
 * amount of zero. It reaches the fragment through DiscountLoadCallback, PinEntryCallback and
 * TipMethodClickListener.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import java.util.ArrayList;

class DiscountCashListener implements UtilActivity.BooleanResultListener {
    final DiscountLoadCallback parent;
    DiscountCashListener(DiscountLoadCallback parent) {
        this.parent = parent;
    }
    @Override
    public void resultDialog(boolean state, String note, String paymentForm) {
        // Concept 4 (pay all) needs a pay list before anything is sent.
        if (parent.parent.parent.fragment.conceptId != 4) {
            ArrayList<OrderIdHolder> orders = new ArrayList<OrderIdHolder>();
            orders.add(new OrderIdHolder(parent.parent.parent.fragment.orderId));
            // Unlike the cash tip path, the amount passed here is 0. The dialog's state flag is
            // not checked before sending.
            parent.parent.parent.fragment.sendPayment(paymentForm, "", "", "", "", 0,
                    "", "", 0, note);
        } else {
            if (parent.parent.parent.fragment.payList != null) {
                parent.parent.parent.fragment.sendPayment(paymentForm, "", "", "", "", 0,
                        "", "", 0, note);
            }
        }
    }
}
