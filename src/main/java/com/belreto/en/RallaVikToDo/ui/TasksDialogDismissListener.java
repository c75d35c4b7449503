/*
 * Closes the dialog on a button press and changes nothing in TasksFragment.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

class TasksDialogDismissListener implements DialogInterface.OnClickListener {
    final TasksFragment fragment;

    TasksDialogDismissListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
