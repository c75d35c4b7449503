package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;

/**
 * The accept/cancel dialog of ChoiceDialogs for the waiter screens.
 */
public class AlertHelper {

    public interface ResultCallback extends ChoiceDialogs.ResultCallback {
    }

    public static void showConfirm(Context context, String message, ChoiceDialogs.ResultCallback callback, boolean show) {
        ChoiceDialogs.showConfirmDialog(context, message, callback, show);
    }
}
