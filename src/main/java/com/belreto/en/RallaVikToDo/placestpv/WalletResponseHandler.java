/*
 * Implements the wallet's asynchronous response interface with empty methods, so log messages,
 * results, DUKPT responses and errors are all dropped. The payment activity reference is never
 * used.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class WalletResponseHandler implements BSDn900Wallet.AsyncResponse {
    final PagoReservacionLand activity;

    WalletResponseHandler(PagoReservacionLand pagoReservacionLand) {
        this.activity = pagoReservacionLand;
    }

    @Override
    public void writeLog(String message) {
    }

    @Override
    public void processFinish(String result) {
    }

    @Override
    public void dukptResponse(DukptResponse result) {
    }

    @Override
    public void processError(String error) {
    }
}
