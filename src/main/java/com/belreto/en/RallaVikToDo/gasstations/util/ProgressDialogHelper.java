package com.belreto.en.RallaVikToDo.gasstations.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A borderless spinner dialog shown while a request runs. The helper keeps the last dialog it
 * showed, so a screen closes it through getDialog().
 */
public class ProgressDialogHelper {

    private Dialog dialog;

    /** Shows a new spinner; with cancelable false the back key and outside taps do not close it. */
    public Dialog show(Context context, boolean cancelable) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    public Dialog show(Context context) {
        return show(context, false);
    }

    public Dialog showProgress(Context context, boolean cancelable) {
        return show(context, cancelable);
    }

    /** The dialog last shown, or null before the first show. */
    public Dialog getDialog() {
        return dialog;
    }

    public Dialog dialog() {
        return dialog;
    }

    public Dialog getProgressDialog() {
        return dialog;
    }

    public Dialog progressDialog() {
        return dialog;
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
