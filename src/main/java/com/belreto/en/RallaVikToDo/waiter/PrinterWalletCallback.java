/*
 * Receives the wallet library's async callbacks for a TicketActivity. All four methods have empty
 * bodies, so output, errors, log lines and DUKPT responses all pass without effect.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class PrinterWalletCallback implements BSDn900Wallet.AsyncResponse {
    final TicketActivity activity;

    PrinterWalletCallback(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void processFinish(String output) {
    }

    @Override
    public void processError(String error) {
    }

    @Override
    public void writeLog(String log) {
    }

    @Override
    public void dukptResponse(DukptResponse dukptResponse) {
    }
}
