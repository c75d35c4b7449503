package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import app.ui.ids.sync.ReplicateManager;

/**
 * Like ActivityShareWithScopeListener, but uses shareToDoMessageWithDates with both scopeId and
 * scopeType; only the main message and notes are shared before replication.
 */
final class ActivityShareWithScopeTypeListener implements XmppChatManager.RoomCreatedCallback {
    final String scopeId;
    final String scopeType;
    ActivityShareWithScopeTypeListener(String scopeId, String scopeType){
        this.scopeId = scopeId;
        this.scopeType = scopeType;
    }
    @Override
    public void onRoomCreated(String chatroomName) {
        // Share main activity properties
        ToDoSharing.shareToDoMessageWithDates(chatroomName, false, scopeId, scopeType);
        // Share all notes
        ToDoSharing.shareToDoNotes(chatroomName,
                DatabaseHelper.getNoteTable().getByActivityID(chatroomName));
        ReplicateManager.replicateActivity(chatroomName);
    }
}
