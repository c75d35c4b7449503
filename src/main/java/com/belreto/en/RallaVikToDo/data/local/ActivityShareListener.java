package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import app.ui.ids.sync.ReplicateManager;

/**
 * When the activity's chat room is created, it shares its properties with tags, its notes, actions, lists and
 * list items, and then replicates it.
 */
final class ActivityShareListener implements XmppChatManager.RoomCreatedCallback {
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
        // The final true is passed on to shareToDoListItems along with the list items of this
        // activity.
        ToDoSharing.shareToDoListItems(chatroomName,
                DatabaseHelper.getActivityTable().getToDoListItemsByActivityID(chatroomName),
                true);
        // Replication runs only after every share call has been made.
        ReplicateManager.replicateActivity(chatroomName);
    }
}
