/*
 * Confirms a file choice by building a result intent that carries the file as a file URI. The
 * intent goes back with RESULT_OK to the activity's caller, and the activity finishes.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class FileSelectDialogListener implements DialogInterface.OnClickListener {
    final File file;
    final FlowersCardActivity activity;

    FileSelectDialogListener(FlowersCardActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button index is ignored, so every button returns the same file.
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(file));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
