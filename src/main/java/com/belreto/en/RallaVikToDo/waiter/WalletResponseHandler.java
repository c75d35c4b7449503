/*
 * Accepts each wallet callback (log text, errors, finished results and DUKPT responses) and does
 * nothing with any of them; the held reservation is not read here.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class WalletResponseHandler implements BSDn900Wallet.AsyncResponse {

    final PagoReservacion reservation;

    public void writeLog(String s) {
    }

    public void processError(String s) {
    }

    public void processFinish(String s) {
    }

    public void dukptResponse(DukptResponse dukptresponse) {
    }

    WalletResponseHandler(PagoReservacion pagoreservacion) {
        reservation = pagoreservacion;
    }
}
