/*
 * Loads the notes matching the activity's activityId and mediaId into a new DocumentPagerAdapter,
 * then hands the pager setup to the UI thread.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Note;

import java.util.ArrayList;

class LoadDocumentNotesRunnable implements Runnable {
    final FullScreenDocumentsActivity activity;

    LoadDocumentNotesRunnable(FullScreenDocumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The query result must be an ArrayList for this cast. mediaList and mediaSource are set
        // before the UI runnable reads them.
        activity.mediaList = (ArrayList<Note>) DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(activity.activityId, activity.mediaId);
        activity.mediaSource = new DocumentPagerAdapter(activity, activity.mediaList);
        activity.runOnUiThread(new ShowDocumentAdapterRunnable(this));
    }
}
