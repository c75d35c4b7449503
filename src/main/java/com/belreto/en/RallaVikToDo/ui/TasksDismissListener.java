/*
 * Click handler that closes the given dialog on the tasks screen; the fragment is stored alongside
 * it, but only the dialog is used.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

class TasksDismissListener implements View.OnClickListener {

    final TasksFragment fragment;
    final Dialog dialog;

    TasksDismissListener(TasksFragment tasksFragment, Dialog dialog) {
        this.fragment = tasksFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
