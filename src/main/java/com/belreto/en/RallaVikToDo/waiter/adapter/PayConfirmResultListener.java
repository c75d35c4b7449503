/*
 * Turns a confirmed celebration dialog into a CalculatorBusiness record with concept id 3 and
 * hands it to the adapter's callbackclick. Nothing happens on decline.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;

class PayConfirmResultListener implements ChoiceDialogs.ResultCallback {
    PayConfirmResultListener(PayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void resultDialog(boolean result, String message) {
        if (result) {
            CalculatorBusiness cb = new CalculatorBusiness();
            // Unlike the account record, no payer name is set here, and the description prefix is
            // "Festejo de: ".
            cb.setConceptId(3);
            cb.setDescription("Festejo de: " + this.parent.group.getName());
            cb.setOrderGroupId(String.valueOf(this.parent.holder.adapter.groupId));
            cb.setAmount(String.valueOf(this.parent.amount));
            // The sender is set to an empty string while the group's jid fills the check id.
            cb.setSenderUUID("");
            cb.setCheckUuid(this.parent.group.getJid());
            cb.setPlaceId(this.parent.holder.adapter.placeId);
            cb.setOrderId(String.valueOf(this.parent.group.getOrderId()));
            cb.setCommensalName(this.parent.group.getName());
            this.parent.holder.adapter.callbackclick.response(cb);
        }
    }

    final PayClickListener parent;
}
