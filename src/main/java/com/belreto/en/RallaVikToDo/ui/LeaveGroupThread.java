package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.xmpp.UserInfo;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

import org.json.JSONArray;

/**
 * Background thread that announces leaving a shared activity's group, then marks the local room
 * inactive.
 */
class LeaveGroupThread extends Thread {
    final ResultDialogCallback resultCallback;

    LeaveGroupThread(ResultDialogCallback resultDialogCallback) {
        this.resultCallback = resultDialogCallback;
    }

    @Override
    public void run() {
        List<SharedActivity> allByActivityID = DatabaseHelper.getSharedActivityTable().getAllByActivityID(this.resultCallback.fragment.activityId);
        JSONArray jsonArray = DatabaseHelper.getSharedActivityTable().getJSONArray(allByActivityID);
        XmppChatManager xmppChatManager = XmppChatManager.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(this.resultCallback.fragment.activityId);
        // The room address is the activity ID plus this conference suffix.
        sb.append("@conference.chat.example");
        xmppChatManager.pushToParticipants(jsonArray, sb.toString(), ProfileManager.getInstance().getUser().getFullName() + " " + this.resultCallback.fragment.getString(R.string.left_the_group));
        ToDoSharing.sendTodoNotice(this.resultCallback.fragment.activityId, ProfileManager.getInstance().getUser().getAccount().getJid());
        // Signals the fragment's handler before the room update below, so the UI reacts even if
        // that update fails.
        this.resultCallback.fragment.dismissHandler.sendEmptyMessage(0);
        try {
            // Any failure while reading or storing the room is swallowed; the leave notices have
            // already been sent by then.
            UserInfo roomByID = DatabaseHelper.getRoomsTable().getRoomByID(this.resultCallback.fragment.activityId);
            if (roomByID != null) {
                // The room row is kept and re-inserted with "INACTIVE" in department rather than
                // deleted.
                roomByID.department = "INACTIVE";
                DatabaseHelper.getRoomsTable().insert(roomByID);
            }
        } catch (Exception e) {
        }
    }
}
