package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

/**
 * Routes the chosen payment method. A value other than "Tarjeta" or "Efectivo" does nothing.
 */
class TicketPaymentMethodClickListener implements DialogInterface.OnClickListener{
    final TicketActivityLand activity;

    TicketPaymentMethodClickListener(TicketActivityLand activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Before either branch opens its flow, menuGroup is set to the selected method.
        if (activity.paymentMethod.equals("Tarjeta")) {
            //abre el modulo de cobro
            activity.menuGroup = activity.paymentMethod;
            activity.openSaleActivity();

        } else if (activity.paymentMethod.equals("Efectivo")) {
            activity.menuGroup = activity.paymentMethod;
            // The amount is read from the displayed total. The "$" is stripped before ajustaMoneda
            // normalises it.
            String amount = activity.totalText.getText().toString().replace("$", "").trim();
            amount = UtilActivity.INSTANCE.ajustaMoneda(amount);

            UtilActivity utils = UtilActivity.INSTANCE;
            utils.dialogPayEfectivoPropina(activity, amount, false,  new CashChangeCallback(this,amount));
        }
    }
}
