package com.belreto.en.RallaVikToDo.utils;

import android.app.Activity;

/**
 * The centred long toast of ChoiceDialogs.
 */
public class ToastUtils {

    public static void showToast(Activity activity, String message) {
        ChoiceDialogs.showToast(activity, message);
    }
}
