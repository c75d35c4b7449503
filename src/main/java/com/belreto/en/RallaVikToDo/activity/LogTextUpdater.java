/*
 * Runs on the UI thread and copies the text LogFileReader collected into the activity's log view.
 */
package com.belreto.en.RallaVikToDo.activity;

class LogTextUpdater implements Runnable {
    final LogFileReader task;

    LogTextUpdater(LogFileReader task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.logTextView.setText(task.activity.logBuilder.toString());
    }
}
