/*
 * Forwards any click on its view to the handler as resultDialog(true); the clicked view itself is
 * ignored.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.view.View;

final class ResultDialogClickListener implements View.OnClickListener {

    final UtilActivity.PrintListener handler;

    @Override
    public final void onClick(View view) {
        this.handler.resultDialog( true);
    }

    ResultDialogClickListener(UtilActivity.PrintListener resultDialogFragmen) {
        this.handler = resultDialogFragmen;
    }
}
