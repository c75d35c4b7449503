/*
 * Shows a photo for one activity. Building the object puts up a blocking progress dialog and at
 * once looks up the activity's notes of one fixed note type in the local database. If such a note
 * exists, its remote content id names a blob, which is downloaded through the cloud API with a
 * LogoPrintTask that receives this loader. Otherwise, or on any exception, a bundled no-image
 * picture is shown and the dialog is dismissed.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class ActivityPhotoLoader {
    private Context context;
    private ProgressDialog progressDialog;

    public ActivityPhotoLoader(Context context, String activityExternalId) {
        this.context = context;
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage(this.context.getResources().getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before loadPhoto runs, so the download path and the placeholder path
        // both have a dialog to dismiss.
        this.progressDialog.show();
        this.loadPhoto(activityExternalId);
    }

    private void loadPhoto(String activityId) {
        try {
            List<Note> notes = DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(activityId, "38ABA34C-91CF-4A6F-90B0-D25DA036EA36");

            if (notes.size() > 0) {
                // Only the first matching note is used, and an empty list goes to the placeholder.
                String blobName = notes.get(0).getRemoteContentId();
                CloudApi.getInstance().downloadBlob("qbitsapp-cloud", blobName, new LogoPrintTask(this));
            } else {
                this.showPlaceholderPhoto();
            }
        } catch (Exception e) {
            this.showPlaceholderPhoto();
        }
    }

    final void showPlaceholderPhoto() {
        UtilActivity.INSTANCE.showPhotoVisit(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.no_image));
        dismissProgress();
    }

    final void dismissProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        // The isShowing check makes a second call harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
