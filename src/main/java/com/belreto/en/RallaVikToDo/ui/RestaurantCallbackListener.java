package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;

/**
 * Answer of the "try again" dialog shown when the payment transaction does not exist; the answer
 * is ignored, the dialog only informs.
 */
class RestaurantCallbackListener implements ChoiceDialogs.ResultCallback {
    final BottomsheetdialogFragment fragment;

    RestaurantCallbackListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void resultDialog(boolean ok, String value) {
    }
}
