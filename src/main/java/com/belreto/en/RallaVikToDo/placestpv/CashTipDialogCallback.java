/*
 * Builds the payment list once the change dialog closes: one cash entry for the bill amount and
 * one tip entry, then hands the list to the ticket activity's cash handling.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;

import java.util.ArrayList;
import java.util.List;

class CashTipDialogCallback implements AppUtils2.ResultCallback{
    final String tipAmount;
    final CashChangeCallback outer;

    CashTipDialogCallback(CashChangeCallback outer, String tipAmount){
        this.outer = outer;
        this.tipAmount = tipAmount;
    }

    @Override
    public void resultDialog(boolean result, String payAmount) {
        List<Prepayment> payments = new ArrayList();
        Prepayment efectivo = new Prepayment("", outer.amount, "", AppUtils.currentTimeMillis(), "", "CASH", "", "", "", "MXN");
        Prepayment propina = new Prepayment("", tipAmount, "", AppUtils.currentTimeMillis(), "", "CASH", "", "", "", "PROPINA");
        outer.parent.activity.tipText = "$ " + tipAmount;
        // Order matters: the cash entry is index 0 and the tip index 1, and the order-id
        // assignments below use those positions.
        payments.add(efectivo);
        payments.add(propina);

        // Outside the bottom flow the list goes to the cash screen without order ids; in the
        // bottom flow both entries get the activity's orderId before closeWithCash.
        if(!outer.parent.activity.bottomFlow){
            outer.parent.activity.openCashActivity(payments);
        }
        else{
            payments.get(0).setOrderId(outer.parent.activity.orderId);
            payments.get(1).setOrderId(outer.parent.activity.orderId);
            outer.parent.activity.closeWithCash(payments);
        }
    }
}
