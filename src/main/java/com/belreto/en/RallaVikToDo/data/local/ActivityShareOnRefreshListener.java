package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import app.ui.ids.sync.ReplicateManager;

/**
 * Makes the same calls in the same order as ActivityShareListener: the activity with tags, then
 * notes, actions, lists and list items, then replication.
 */
final class ActivityShareOnRefreshListener implements XmppChatManager.RoomCreatedCallback {
    @Override
    public void onRoomCreated(String chatroomName) {
        // Share main activity properties
        ToDoSharing.shareToDoMessageWithTags(chatroomName, false);
        // Share all notes
        ToDoSharing.shareToDoNotes(chatroomName,
                DatabaseHelper.getNoteTable().getByActivityID(chatroomName));
        ToDoSharing.shareToDoActions(chatroomName,
                DatabaseHelper.getActionTable().getByActivityID(chatroomName));

        ToDoSharing.shareToDoLists(chatroomName,
                DatabaseHelper.getCategoryTable().getToDoListsByActivityID(chatroomName));

        ToDoSharing.shareToDoListItems(chatroomName,
                DatabaseHelper.getActivityTable().getToDoListItemsByActivityID(chatroomName),
                true);
        ReplicateManager.replicateActivity(chatroomName);
    }
}
