/*
 * Posts an InfoEvent for the task when its row is clicked, at most once per second per row holder.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.os.SystemClock;
import android.view.View;

import com.belreto.en.RallaVikToDo.events.InfoEvent;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;

import org.greenrobot.eventbus.EventBus;

class TaskItemClickListener implements View.OnClickListener {
    final TaskAdapter.TaskViewHolder adapterHolder;
    final ActivityDetail task;

    TaskItemClickListener(TaskAdapter.TaskViewHolder adapterHolder, ActivityDetail task) {
        this.adapterHolder = adapterHolder;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - adapterHolder.timestamp < 1000)
            return;
        // The holder, not the listener, keeps the timestamp, so the limit survives rebinding with
        // a new listener; elapsedRealtime is unaffected by wall-clock changes.
        adapterHolder.timestamp = SystemClock.elapsedRealtime();
        EventBus.getDefault().post(new InfoEvent(task));

    }
}
