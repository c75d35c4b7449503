package com.belreto.en.RallaVikToDo.utils;

import android.os.AsyncTask;

import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

/**
 * After a group chat could not be created, joined or configured, retries off the main thread the
 * rooms and invitations that are still pending.
 */
public class CreateOrConfigMuc extends AsyncTask<String, String, Boolean> {

    @Override
    protected Boolean doInBackground(String... params) {
        XmppChatManager.getInstance().sendPendingRooms();
        XmppChatManager.getInstance().sendPendingInvites();
        return true;
    }
}
