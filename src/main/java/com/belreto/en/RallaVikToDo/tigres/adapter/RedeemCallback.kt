/*
 * Handles the result of a CloudApi call for an ExchangeConfirmListener. On success it shows the
 * response message in a confirm dialog, and on failure it shows a short toast. Both use the
 * context of the parent's click listener.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.NewsRequest
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs

 class RedeemCallback internal constructor( private val parent: ExchangeConfirmListener): CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        // A success result is expected to be a NewsRequest.ErrorResponse. Any other type throws
        // ClassCastException here.
        val errResponse = (result as NewsRequest.ErrorResponse)

        ChoiceDialogs.showConfirmDialog(
            parent.clickListener.context,
            errResponse.message,
            EmptyResultDialogListener.INSTANCE, false)
    }

    override fun onFailed(msg: String?) {
        Toast.makeText(parent.clickListener.context, msg, Toast.LENGTH_SHORT).show()
    }
}
