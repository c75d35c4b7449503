package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Categories icon of the tasks header: opens the tag filter dialog.
 */
class TasksFragmentClickListener implements View.OnClickListener {

    final TasksFragment fragment;

    TasksFragmentClickListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTagFilterDialog();
    }
}
