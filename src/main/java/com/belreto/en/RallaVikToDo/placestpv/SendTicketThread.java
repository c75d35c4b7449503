/*
 * Sends a ticket on a background thread through CloudApi.sendTicket with the activity's uuid, the
 * reference and the user's account id. The items, note and discounts go with it, plus the diner
 * and the text of noteEdit. ReservationResultCallback receives the result.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

import java.util.List;

class SendTicketThread extends Thread {
    final TicketActivityLand activity;
    final String reference;
    final List items;
    final String note;
    final List discounts;
    SendTicketThread(TicketActivityLand parent, String reference, List items, String note, List ds) {
        activity = parent;
        this.reference = reference;
        this.items = items;
        this.note = note;
        discounts = ds;
    }
    @Override
    public void run() {
        // diner and noteEdit are read when run executes, not when the thread is built.
        CloudApi.getInstance().sendTicket(activity.uuid,reference,
                ProfileManager.getInstance().getUser().getAccount().getId(),
                items, note, "0", true, "", "", "", null,
                discounts,null, activity.diner, activity.noteEdit.getText().toString(), new ReservationResultCallback(this));
    }
}
