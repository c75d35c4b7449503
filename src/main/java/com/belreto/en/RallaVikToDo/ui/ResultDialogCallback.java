package com.belreto.en.RallaVikToDo.ui;

import android.app.ProgressDialog;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Confirms leaving the group: on acceptance shows a progress dialog and starts LeaveGroupThread.
 */
class ResultDialogCallback implements com.belreto.en.RallaVikToDo.utils.AppUtils2.ResultCallback {
    final BottomsheetdialogFragment fragment;

    ResultDialogCallback(BottomsheetdialogFragment bottomsheetdialogFragment) {
        this.fragment = bottomsheetdialogFragment;
    }

    @Override
    public void resultDialog(boolean accepted, String message) {
        if (accepted) {
            // The dialog is stored on the fragment so its handler can dismiss it later.
            this.fragment.progressDialog = ProgressDialog.show(this.fragment.getContext(), "", this.fragment.getString(R.string.updated));
            new LeaveGroupThread(this).start();
        }
    }
}
