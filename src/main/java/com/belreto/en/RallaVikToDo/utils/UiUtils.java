package com.belreto.en.RallaVikToDo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.app.ActionBar;

/**
 * Screen setup, dialogs, toasts and bitmap scaling of ChoiceDialogs, as the login, cash and
 * place screens name them.
 */
public class UiUtils {

    public interface ResultCallback extends ChoiceDialogs.ResultCallback {
    }

    public static void configureActionBar(ActionBar actionBar) {
        ChoiceDialogs.configureActionBar(actionBar);
    }

    public static void runStartupChecks(Activity activity) {
        ChoiceDialogs.runStartupChecks(activity);
    }

    public static void showConfirmDialog(Context context, String message, ChoiceDialogs.ResultCallback callback, boolean show) {
        ChoiceDialogs.showConfirmDialog(context, message, callback, show);
    }

    public static void showDateTimePicker(Context context, boolean isBirthDate, ChoiceDialogs.DateCallback callback) {
        ChoiceDialogs.showDateTimePicker(context, isBirthDate, callback);
    }

    public static void showToast(Activity activity, String message) {
        ChoiceDialogs.showToast(activity, message);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        return ChoiceDialogs.scaleBitmap(bitmap, wantedWidth, wantedHeight);
    }
}
