/*
 * Answer handler for the change-confirmation dialog that records a cash payment through the
 * fragment reached via ChangeDialogListener and its host. Whatever the dialog result, it calls
 * sendPaymentAndTip with method CASH, the entered amount parsed as a double and the reference
 * string, leaving the other fields empty or zero.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

class CashPaymentCallback implements AppUtils2.ResultCallback {

    final String reference;
    final ChangeDialogListener outer;

    final String amount;

    CashPaymentCallback(ChangeDialogListener outer, String amount, String reference) {
        this.outer = outer;
        this.amount = amount;
        this.reference = reference;
    }

    @Override
    public void resultDialog(boolean result, String msg) {
        // Concept 4 sends only when the fragment's payList is set; any other concept always sends.
        if(outer.host.fragment.conceptId != 4) {
            List<OrderIdHolder> orderIds =  new ArrayList<>();
            orderIds.add(new OrderIdHolder(outer.host.fragment.orderId));

            // parseDouble throws on an amount that is not a plain number, for example "12,50", so
            // no payment is sent then.
            outer.host.fragment.sendPaymentAndTip("CASH",
                    "",
                    "",
                    "",
                    "",
                    0,
                    "",
                    "",
                    Double.parseDouble(amount),
                    reference,
                    "");
        } else {

            if(outer.host.fragment.payList != null) {
                outer.host.fragment.sendPaymentAndTip("CASH",
                        "",
                        "",
                        "",
                        "",
                        0,
                        "",
                        "",
                        Double.parseDouble(amount),
                        reference,
                        "");
            }
        }

    }
}
