package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

import java.util.List;

/**
 * Sends the order on a background thread; the reply is handled by OrderResultCallback.
 */
class SendOrderThread extends Thread {
    final TicketActivity activity;
    final String groupId;
    final List items;
    final String note;
    final List extras;

    SendOrderThread(TicketActivity ticketActivity, String str, List list, String str2, List list2) {
        this.activity = ticketActivity;
        this.groupId = str;
        this.items = list;
        this.note = str2;
        this.extras = list2;
    }

    @Override
    public void run() {
        CloudApi instance = CloudApi.getInstance();
        String str = this.activity.uuid;
        String str2 = this.groupId;
        String accountId = ProfileManager.getInstance().getUser().getAccount().getId();
        List list = this.items;
        String str3 = this.note;
        TicketActivity ticketActivity = this.activity;
        // The "0" and true arguments and the null and empty-string arguments are passed the same
        // on every order; the note field is read at send time.
        instance.sendTicket(str, str2, accountId, list, str3, "0", true, ticketActivity.selectedVehicle, "", "", null, this.extras, null, ticketActivity.guestName, ticketActivity.noteEdit.getText().toString(), new OrderResultCallback(this));
    }
}
