/*
 * Receives wallet callbacks for the devolution screen and forwards every log line, result and
 * error text to the activity's logMessage. DUKPT responses are ignored.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class DevolutionCallback implements BSDn900Wallet.AsyncResponse {
    @Override
    public void dukptResponse(DukptResponse response) {

    }

    @Override
    public void writeLog(String info) {
        
        activity.logMessage(info);
    }

    @Override
    public void processFinish(String output) {
        
        activity.logMessage(output);
    }

    @Override
    public void processError(String error) {
        
        activity.logMessage(error);
    }
    final DevolutionActivity activity;





    DevolutionCallback(DevolutionActivity activity1)
    {
        
        activity = activity1;
        
    }
}
