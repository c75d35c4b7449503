/*
 * ResultCallback whose resultDialog ignores both the result flag and the message, exposed as one
 * shared INSTANCE.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class EmptyResultDialogListener implements AppUtils2.ResultCallback {
    public static final EmptyResultDialogListener INSTANCE = new EmptyResultDialogListener();

    @Override public final void resultDialog(boolean result, String message) {
    }
}
