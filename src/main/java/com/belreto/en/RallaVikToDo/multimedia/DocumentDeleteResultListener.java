/*
 * Finishes a document delete once the confirmation dialog reports back. On success, the note at
 * the activity's current pager position is marked disabled, saved, shared, posted on the EventBus,
 * and the screen is closed. On failure nothing happens.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.DeviceCommandEvent;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import org.greenrobot.eventbus.EventBus;

class DocumentDeleteResultListener implements AppUtils2.ResultCallback {
    final FullScreenDocumentsActivity activity;

    DocumentDeleteResultListener(FullScreenDocumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean success, String message) {
        if (success) {

            // Looked up before onBackPressed below, while currentPosition still refers to the page
            // on screen.
            Note note = activity.mediaSource.getItem(activity.currentPosition);

            note.setDisabled(true);
            DatabaseHelper.getNoteTable().update(note);
            // originActivity must be non-null. Only the literal "TASK" routes the share under the
            // note's own activity id instead of the origin value.
            if (!activity.originActivity.equals("TASK")) {
                ToDoSharing.shareNotesUpdate(activity.originActivity, note.getNoteId(), true);
            } else {
                ToDoSharing.shareNotesUpdate(note.getActivityId(), note.getNoteId(), true);
            }

            DeviceCommandEvent confirmationEvent = new DeviceCommandEvent(note, note.getActivityId(), note.getNoteId(), true);
            EventBus.getDefault().post(confirmationEvent);
            activity.onBackPressed();

        }
    }
}
