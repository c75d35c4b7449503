/*
 * Handles pull-to-refresh on the swipe layout of TasksFragment.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.events.ResetEvent;

import org.greenrobot.eventbus.EventBus;

class TasksSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TasksFragment owner;

    TasksSwipeRefreshListener(TasksFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onRefresh() {
        // When the Outlook or Gmail preference is set, a ResetEvent is posted and
        // RefreshStopRunnable stops the spinner after 1200 ms; otherwise the spinner is stopped at
        // once.
        if(AppPreferences.isOutlook()
                || AppPreferences.isGmail()) {
            EventBus.getDefault().post(new ResetEvent());
            (new Handler()).postDelayed(new RefreshStopRunnable(this), 1200L);
        } else {
            this.owner.swipeRefresh.setRefreshing(false);
        }

    }
}
