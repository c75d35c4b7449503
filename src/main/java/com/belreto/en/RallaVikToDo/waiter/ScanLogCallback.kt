/*
 * Writes a finished scanner step's message to the tablet activity's log and ignores errors.
 */
package com.belreto.en.RallaVikToDo.waiter

import app.drawable.ScannerManager

class ScanLogCallback ( val activity : ScanerTabletActivity ) : ScannerManager.ScanCallback {


    override fun processFinish(msg : String ){
        activity.writeLog(msg)
    }

    override fun processError(error : String){

    }
}
