/*
 * Handles the wallet's balance reply: both paths log the raw string and close the activity's
 * progress dialog, then parse it as JSON, taking "message" for an error toast or "newBalance" for
 * the balance dialog.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.bsdn900wallet.BSDn900Wallet
import common.internal.logging.Logger2
import org.json.JSONObject

class BalanceResponseHandler(private val activity: NFCPagosActivity) :
    BSDn900Wallet.RallavikCardResponse {
    override fun onError(s: String?) {
        Logger2.error("Error", s)
        activity.barProgress.progressDialog.dismiss()
        // The dialog is dismissed before parsing, so it closes even when JSONObject throws on
        // malformed text.
        val jsonObject = JSONObject(s)
        val description = jsonObject.getString("message")
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show()
    }

    override fun onFinish(s: String?) {
        Logger2.log("Mensaje", s)
        activity.barProgress.progressDialog.dismiss()
        val jsonObject2 = JSONObject(s)
        val balance2 = jsonObject2.getString("newBalance")
        activity.showDialogBalance(balance2)
    }
}
