package com.belreto.en.RallaVikToDo.lists;

import common.internal.logging.Logger2;

/**
 * A runnable that writes a message to the log.
 */
class WriteLogRunnable implements Runnable {
    /**
     * The activity that this runnable is being used with.
     */
    final ListAdjuntosActivity activity;

    /**
     * The message to write to the log.
     */
    final String message;

    /**
     * Constructor.
     *
     * @param activity the activity that this runnable is being used with
     * @param message the message to write to the log
     */
    WriteLogRunnable(ListAdjuntosActivity activity, String message) {
        // Stored only for symmetry with the other runnables; run() never reads it.
        this.activity = activity;
        this.message = message;
    }

    /**
     * Runs the runnable.
     */
    @Override
    public void run() {
        // write the message to the log
        Logger2.log(message + "\n");
    }
}
