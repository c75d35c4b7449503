/*
 * Applies a read card code to the activity by clearing the scanner flag, storing the code, marking
 * it scanned and showing the check image.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.view.View

internal class CardReadRunnable(
    private val activity: AddPurseActivity,
    private val cardCode: String) : Runnable {

    override fun run() {
        activity.estadoEscaner=false
        activity.codigoCard = cardCode
        activity.scanCodigo = true
        activity.imgCheck!!.visibility = View.VISIBLE
    }
}
