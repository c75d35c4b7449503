package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;

import com.belreto.en.RallaVikToDo.wallet.UiHelper;

/**
 * The terminal dialogs and preferences of the wallet's UiHelper, plus the accept/cancel dialog of
 * ChoiceDialogs.
 */
public class DialogUtils extends UiHelper {

    public interface ActionListener extends UiHelper.ActionListener {
    }

    public interface KeyEntryListener extends UiHelper.KeyEntryListener {
    }

    public static void showConfirmDialog(Context context, String message, ChoiceDialogs.ResultCallback callback, boolean show) {
        ChoiceDialogs.showConfirmDialog(context, message, callback, show);
    }
}
