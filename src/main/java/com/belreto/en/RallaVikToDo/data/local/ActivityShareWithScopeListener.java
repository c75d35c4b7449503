/*
 * Once an activity's chat room exists, sends the activity's main message with the scope id fixed
 * at construction, then its notes, found by using the room name as the activity id, and then
 * replicates the activity.
 */
package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import app.ui.ids.sync.ReplicateManager;

final class ActivityShareWithScopeListener implements XmppChatManager.RoomCreatedCallback {
    final String scopeId;
    ActivityShareWithScopeListener(String scopeId){
        this.scopeId = scopeId;
    }
    @Override
    public void onRoomCreated(String chatroomName) {
        // Share main activity properties
        ToDoSharing.shareToDoMessage(chatroomName, false, scopeId);
        // Share all notes
        ToDoSharing.shareToDoNotes(chatroomName,
                DatabaseHelper.getNoteTable().getByActivityID(chatroomName));
        ReplicateManager.replicateActivity(chatroomName);
    }
}
