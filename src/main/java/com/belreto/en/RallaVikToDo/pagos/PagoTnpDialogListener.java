package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Leaves the card screen when the exit dialog is confirmed; a cancel keeps it open.
 */
class PagoTnpDialogListener implements AppUtils2.ResultCallback {
    final Pago_TNP activity;

    PagoTnpDialogListener(Pago_TNP activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean result, String msg) {
        if (result) {
            activity.onBackPressed();
        }
    }
}
