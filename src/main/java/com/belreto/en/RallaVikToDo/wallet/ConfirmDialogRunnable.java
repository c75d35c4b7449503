package com.belreto.en.RallaVikToDo.wallet;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belreto.qbitsapp.todo.cams.R;

/**
 * Shows a dialog with one accept button that runs the callback; run it on the UI thread.
 */
final class ConfirmDialogRunnable implements Runnable {

    final Activity activity;
    final String title;
    final String message;
    final UiHelper.Callback2 callback;

    ConfirmDialogRunnable(Activity activity, String title, String message, UiHelper.Callback2 callback) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.activity);

        builder.c(R.color.colorPrimaryDark);
        builder.a(R.color.colorPrimary);
        builder.e(R.color.colorAccent);
        builder.c(this.title);
        builder.a(this.message);
        builder.b(this.activity.getResources().getString(R.string.aceptar));
        builder.a(new PositiveActionListener(this));

        // Cannot be dismissed without pressing the button, so the callback is always reached.
        builder.a(false);
        builder.c();
    }
}
