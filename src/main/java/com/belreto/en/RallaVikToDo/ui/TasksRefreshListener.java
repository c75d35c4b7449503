/*
 * Click handler that calls reloadActivities on the tasks fragment on each tap.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

class TasksRefreshListener implements View.OnClickListener {

    final TasksFragment fragment;

    TasksRefreshListener(TasksFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.reloadActivities();
    }
}
