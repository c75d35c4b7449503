/*
 * Shows a simple informational MaterialDialog when run, packaged as a Runnable so it can be handed
 * to whatever executes it; each run builds a new dialog with the app's colour resources, the given
 * title and message, and a single "Aceptar" button that just closes it.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belreto.qbitsapp.todo.cams.R;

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

        builder.titleColorRes(R.color.colorPrimaryDark);
        builder.contentColorRes(R.color.colorPrimary);
        builder.widgetColorRes(R.color.colorAccent);
        builder.title(this.title);
        builder.content(this.message);
        builder.positiveText("Aceptar");
        builder.show();
    }
}
