package com.belreto.en.RallaVikToDo.wallet;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belreto.qbitsapp.todo.cams.R;

/**
 * Shows a simple alert with a fixed "Aceptar" button and no action.
 */
final class AlertDialogRunnable implements Runnable {

    final Activity activity;
    final String title;
    final String message;

    AlertDialogRunnable(Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.activity);

        builder.c(R.color.colorPrimaryDark);
        builder.a(R.color.colorPrimary);
        builder.e(R.color.colorAccent);
        builder.c(this.title);
        builder.a(this.message);
        builder.b("Aceptar");
        builder.c();
    }
}
