/*
 * Handles the cloud reply to the activity-ticket request made by PinDialogListener: a failure
 * shows the error as a toast on the home tab, and success joins a chat room.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import app.parking.dto.PlaceTicketEntity;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

class ValetRegistrationCallback implements CloudApi.ResultCallback{
    final PinDialogListener handler;

    ValetRegistrationCallback(PinDialogListener handler) {
        this.handler = handler;
    }

    @Override
    public void onFailed(String error) {
        Toast.makeText(handler.handler.activity, error, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onFinished(Object result) {
        final PlaceTicketEntity ticket = (PlaceTicketEntity) result;
        // The room name is the ticket id upper-cased, joined under the name Valet.
        XmppChatManager.getInstance().joinRoom(ticket.getTicketId().toUpperCase(),"Valet");
    }
}
