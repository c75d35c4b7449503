/*
 * Background thread that sends the current order's ticket to the cloud API, combining its own
 * group id, items, note and extras with the activity's uuid, selected vehicle, guest name and note
 * field text, and passes the reply to OrderResultCallback.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

import java.util.List;

class SendOrderThread extends Thread {
    final TicketActivity activity;
    final String groupId;
    final List items;
    final String note;
    final List extras;

    SendOrderThread(TicketActivity activity, String groupId, List items, String note, List extras) {
        this.activity = activity;
        this.groupId = groupId;
        this.items = items;
        this.note = note;
        this.extras = extras;
    }

    @Override
    public void run() {
        CloudApi instance = CloudApi.getInstance();
        // The account id is read from the logged-in user's profile when the thread runs.
        String accountId = ProfileManager.getInstance().getUser().getAccount().getId();
        instance.sendTicket(this.activity.uuid, this.groupId, accountId, this.items, this.note, "0", true, this.activity.selectedVehicle, "", "", null, this.extras, null, this.activity.guestName, this.activity.noteEdit.getText().toString(), new OrderResultCallback(this));
    }
}
