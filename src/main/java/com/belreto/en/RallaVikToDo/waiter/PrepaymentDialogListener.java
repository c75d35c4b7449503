/*
 * Runs after the change confirmation and records a cash payment as two Prepayment entries. The
 * first is built from reference and tagged "MXN", the second from amount and tagged "PROPINA".
 * When isBottomFlow is false both go to placeOrderWithPayments. Otherwise each first gets the
 * activity's orderId and the pair goes to submitPrepayments.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;

import java.util.ArrayList;
import java.util.List;

class PrepaymentDialogListener implements AppUtils2.ResultCallback {
    final CashTipListener owner;
    final String reference;
    final String amount;

    PrepaymentDialogListener(CashTipListener cashTipListener, String str, String str2) {
        owner = cashTipListener;
        reference = str;
        amount = str2;
    }

    @Override
    public void resultDialog(boolean flag, String message) {
        // Neither flag nor message is checked, so the entries are built on any dialog answer.
        List list = new ArrayList();
        list.add(new Prepayment("", reference, "", AppUtils.currentTimeMillis(), "", "CASH", "", "", "", "MXN"));
        list.add(new Prepayment("", amount, "", AppUtils.currentTimeMillis(), "", "CASH", "", "", "", "PROPINA"));
        // tipText shows the amount string with a "$ " prefix, for example "$ 20".
        owner.owner.activity.tipText = "$ " + amount;

        if (!owner.owner.activity.isBottomFlow) {
            owner.owner.activity.placeOrderWithPayments(list);
        } else {
            ((Prepayment)list.get(0)).setOrderId(this.owner.owner.activity.orderId);
            ((Prepayment)list.get(1)).setOrderId(this.owner.owner.activity.orderId);
            this.owner.owner.activity.submitPrepayments(list);
        }
    }
}
