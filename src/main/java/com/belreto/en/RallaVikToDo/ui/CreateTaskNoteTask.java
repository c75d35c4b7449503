package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

/**
 * Runnable that adds a note view of kind "TASK" for the given activity's ID into the decoration
 * activity's note container.
 */
class CreateTaskNoteTask implements Runnable {
    final DecorationActivity decorationActivity;
    final Activity activity;

    CreateTaskNoteTask(DecorationActivity decorationActivity, Activity activity) {
        this.decorationActivity = decorationActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        UtilActivity utilActivity = UtilActivity.INSTANCE;
        DecorationActivity decorationActivity = this.decorationActivity;
        utilActivity.createNoteText(decorationActivity.noteContainer, decorationActivity, this.activity.getActivityID(), "TASK");
    }
}
