/*
 * Shows a non-cancelable MaterialDialog with title, message and one positive button labelled from
 * the R.string.aceptar resource. Pressing that button runs PositiveActionListener, which calls the
 * stored ActionListener if one was given. Each run shows a fresh dialog.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belreto.qbitsapp.todo.cams.R;

final class ConfirmDialogRunnable implements Runnable {

    final Activity activity;
    final String title;
    final String message;
    final UiHelper.ActionListener callback;

    ConfirmDialogRunnable(Activity activity, String title, String message, UiHelper.ActionListener callback) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.activity);

        builder.titleColorRes(R.color.colorPrimaryDark);
        builder.contentColorRes(R.color.colorPrimary);
        builder.widgetColorRes(R.color.colorAccent);
        builder.title(this.title);
        builder.content(this.message);
        builder.positiveText(this.activity.getResources().getString(R.string.aceptar));
        builder.onPositive(new PositiveActionListener(this));

        // Not cancelable, so the positive button is the only way out and the callback path is the
        // one always taken.
        builder.cancelable(false);
        builder.show();
    }
}
