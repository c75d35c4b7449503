/*
 * Loads the notes matching the viewer's activityId and mediaId into a new
 * FullScreenImagePagerAdapter, then hands the pager setup to the UI thread.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Note;

import java.util.ArrayList;

class LoadMediaNotesRunnable implements Runnable {
    final FullScreenViewActivity activity;

    LoadMediaNotesRunnable(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The query result must be an ArrayList for this cast. Both fields are set before the
        // posted runnable reads them.
        activity.mediaList = (ArrayList<Note>) DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(activity.activityId, activity.mediaId);
        activity.mediaSource = new FullScreenImagePagerAdapter(activity, activity.mediaList);
        activity.runOnUiThread(new ShowViewAdapterRunnable(this));


    }
}
