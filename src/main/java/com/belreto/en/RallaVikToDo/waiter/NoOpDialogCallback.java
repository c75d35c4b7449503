/*
 * Dialog result handler whose resultDialog does nothing for either answer; it only holds its host.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class NoOpDialogCallback implements AppUtils2.ResultCallback {

    final IndividualAmountCallback host;

    NoOpDialogCallback(IndividualAmountCallback host) {
        this.host = host;
    }

    @Override
    public void resultDialog(boolean result, String msg) {

    }
}
