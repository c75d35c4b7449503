/*
 * Logs a finished scanner step on the waiter screen and sets its scanner state to false; errors
 * are ignored.
 */
package com.belreto.en.RallaVikToDo.waiter

import app.drawable.ScannerManager

class ScanFinishCallback ( val waiter : ActionsWaiter) : ScannerManager.ScanCallback {


    override fun processFinish(msg : String){
        waiter.writeLog(msg)
        waiter.estadoEscaner = false
    }

    override fun processError(error : String){

    }
}
