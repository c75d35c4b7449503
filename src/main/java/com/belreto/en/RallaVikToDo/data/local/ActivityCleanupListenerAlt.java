package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import app.ui.ids.sync.ReplicateManager;

/**
 * Makes the same calls in the same order as ActivityCleanupListener: the activity with tags, then
 * notes, actions, lists and list items, then replication.
 */
final class ActivityCleanupListenerAlt implements XmppChatManager.RoomCreatedCallback {
    @Override
    public void onActivityRemoved(String chatroomName) {
        // Share main activity properties
        ToDoSharing.shareToDoMessageWithTags(chatroomName, false);
        // Share all notes
        ToDoSharing.shareToDoNotes(chatroomName,
                AppDatabaseHelper.getNoteTable().getByActivityID(chatroomName));
        ToDoSharing.shareToDoActions(chatroomName,
                AppDatabaseHelper.getActionTable().getByActivityID(chatroomName));

        ToDoSharing.shareToDoLists(chatroomName,
                AppDatabaseHelper.getCategoryTable().getToDoListsByActivityID(chatroomName));

        ToDoSharing.shareToDoListItems(chatroomName,
                AppDatabaseHelper.getActivityTable().getToDoListItemsByActivityID(chatroomName),
                true);
        ReplicateManager.replicateActivity(chatroomName);
    }
}
