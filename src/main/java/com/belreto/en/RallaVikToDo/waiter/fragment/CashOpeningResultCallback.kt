/*
 * Finishes the cash opening flow. It closes the progress dialog shown by CashInflowPinListener and
 * reports the server's answer.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.network.CloudApi

class CashOpeningResultCallback(private val owner : CashOpeningRequestCallback) : CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        owner.owner.owner.fragment.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.owner.fragment.context, "Registro exitoso", Toast.LENGTH_SHORT).show()
        // On success the amount field is disabled so the sent opening amount can't be edited, and
        // the local activity and cash tables are emptied. On failure the field and both tables
        // stay as they were.
        owner.owner.owner.fragment.inputMonto!!.isEnabled = false
        DatabaseHelper.getActivityTable().deletAll()
        DatabaseHelper.getCashTable().deleteAll()
    }

    override fun onFailed(errorMsg: String?) {
        owner.owner.owner.fragment.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.owner.fragment.context, errorMsg, Toast.LENGTH_SHORT).show()
    }

}
