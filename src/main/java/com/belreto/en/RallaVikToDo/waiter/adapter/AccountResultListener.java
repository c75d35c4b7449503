/*
 * Turns a confirmed account dialog into a CalculatorBusiness record and hands it to the adapter's
 * callbackclick. A declined dialog builds nothing, and the message argument is not read.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;

class AccountResultListener implements ChoiceDialogs.ResultCallback {
    AccountResultListener(AccountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void resultDialog(boolean result, String message) {
        if (result) {
            // Concept id 7 marks this record. The check id is the signed-in user's account id and
            // the sender is the group's jid, which is the reverse of PayConfirmResultListener,
            // where the jid becomes the check id.
            CalculatorBusiness cb = new CalculatorBusiness();
            cb.setConceptId(7);
            cb.setDescription("Cuenta de: " + this.parent.group.getName());
            // Group id, place id and callback all come from the adapter that owns the holder, so
            // they reflect its values at confirmation time.
            cb.setOrderGroupId(String.valueOf(this.parent.holder.adapter.groupId));
            // The double amount is stored as text, so 45.5 becomes "45.5".
            cb.setAmount(String.valueOf(this.parent.amount));
            cb.setCheckUuid(ProfileManager.getInstance().getUser().getAccount().getId());
            cb.setSenderUUID(this.parent.group.getJid());
            cb.setPlaceId(this.parent.holder.adapter.placeId);
            cb.setOrderId(String.valueOf(this.parent.group.getOrderId()));
            cb.setCommensalName(this.parent.group.getName());
            cb.setPayerName(ProfileManager.getInstance().getUserName());
            this.parent.holder.adapter.callbackclick.response(cb);
        }
    }

    final AccountClickListener parent;
}
