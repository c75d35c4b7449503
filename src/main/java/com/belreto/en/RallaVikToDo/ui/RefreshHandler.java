package com.belreto.en.RallaVikToDo.ui;

import android.os.Handler;
import android.os.Message;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handler that reloads the fragment's tasks on any message and records when that happened.
 */
class RefreshHandler extends Handler {
    final TasksFragment tasksFragment;

    RefreshHandler(TasksFragment tasksFragment) {
        this.tasksFragment = tasksFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.tasksFragment.reloadActivities();
        // Timestamp stored as text like "05-03-2024 14:07:09" (day-month-year).
        AppPreferences.setLastTracking(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
    }
}
