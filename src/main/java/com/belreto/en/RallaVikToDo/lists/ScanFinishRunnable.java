package com.belreto.en.RallaVikToDo.lists;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import common.internal.logging.Logger2;

/**
 * A class representing a runnable that is executed when a scan is finished.
 */
class ScanFinishRunnable implements Runnable {
    /**
     * The activity that this callback is associated with.
     */
    final ListAdjuntosActivity activity;

    /**
     * The message to display when the scan is finished.
     */
    final String message;

    /**
     * Constructor.
     *
     * @param activity the activity that this callback is associated with
     * @param message the message to display when the scan is finished
     */
    ScanFinishRunnable(ListAdjuntosActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * Runs the runnable.
     */
    @Override
    public void run() {
        // Log the message
        Logger2.log(message + "\n");

        // Set the scanning flag to false
        activity.scanning = false;


        // This exact text marks a user-requested stop; anything else is treated as scanned data.
        if (message.equals("Stopped scan successfully!")) {
            return; // Return if the scan was stopped successfully
        }

        // The scanned text is stored as a note on the current activity, and then the screen is
        // left.
        UtilActivity.INSTANCE.createNoteText(message, activity, activity.activityId, activity.originActivityId);

        activity.onBackPressed();
    }
}
