package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

/**
 * "+" button of the tasks header: opens the category picker that creates a new activity.
 */
class TasksContextClickListener implements View.OnClickListener {

    final TasksFragment fragment;

    TasksContextClickListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), CategoriesActivity.class));
    }
}
