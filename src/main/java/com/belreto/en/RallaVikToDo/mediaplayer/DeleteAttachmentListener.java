package com.belreto.en.RallaVikToDo.mediaplayer;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.DeviceCommandEvent;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import org.greenrobot.eventbus.EventBus;

class DeleteAttachmentListener implements AppUtils2.ResultCallback {
    final AudioPlayerActivity activity;

    DeleteAttachmentListener(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    @Override
    public void resultDialog(boolean result, String answer) {
        if (result) {
            activity.currentItem.setDisabled(true);
            DatabaseHelper.getNoteTable().update(activity.currentItem);
            ToDoSharing.shareNotesUpdate(activity.currentItem.getActivityId(),activity.currentItem.getNoteId(),true);
            EventBus.getDefault().post(new DeviceCommandEvent(activity.currentItem, activity.currentItem.getActivityId(),
                    activity.currentItem.getNoteId(), true));
            // Closing through onBackPressed also stops the progress updates and releases the media
            // player.
            activity.onBackPressed();
        }
    }
}
