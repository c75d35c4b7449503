/*
 * After the user confirms, prepares the screen for image generation and schedules
 * GenerateImageRunnable, which starts the activity's GenerateImageTask.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class GenerateImageDialogListener implements AppUtils2.ResultCallback {

    final DecorationToolbarListener holder;

    GenerateImageDialogListener(DecorationToolbarListener _h) {
        holder = _h;
    }

    @Override
    public void resultDialog(boolean confirmed, String message) {
        if (confirmed) {
            holder.activity.motionView.unselectEntity();
            holder.activity.mainFab.setVisibility(View.GONE);
            // The dialog is stored in the activity's field, replacing any earlier dialog kept
            // there, and a tap outside does not close it.
            holder.activity.progressDialog = new ProgressDialog(holder.activity);
            holder.activity.progressDialog.setMessage("Generando imagen...");
            holder.activity.progressDialog.setCanceledOnTouchOutside(false);
            holder.activity.progressDialog.show();
            // new Handler() binds to the calling thread's looper, so the runnable runs on this
            // same thread 2000 ms later.
            new Handler().postDelayed(new GenerateImageRunnable(this), 2000);
        }
    }
}
