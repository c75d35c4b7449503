/*
 * Response listener for the BSDn900Wallet async API on the ticket screen. All four callbacks have
 * empty bodies, so DUKPT responses, errors, finish messages and log lines are received and
 * ignored.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class WalletCallback
        implements BSDn900Wallet.AsyncResponse
{
    final TicketActivityLand activity;

    WalletCallback(TicketActivityLand activity)
    {
        this.activity = activity;
    }

    @Override
    public void dukptResponse(DukptResponse response)
    {
    }

    @Override
    public void processError(String error) {

    }

    @Override
    public void processFinish(String message) {

    }

    @Override
    public void writeLog(String message) {

    }
}
