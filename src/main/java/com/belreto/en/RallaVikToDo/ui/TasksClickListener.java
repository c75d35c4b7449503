package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Forwards clicks to the tasks fragment's action button handler.
 */
class TasksClickListener implements View.OnClickListener {
    final TasksFragment tasksFragment;

    TasksClickListener(TasksFragment tasksFragment) {
        this.tasksFragment = tasksFragment;
    }

    @Override
    public void onClick(View view) {
        this.tasksFragment.showSearchDialog();
    }
}
