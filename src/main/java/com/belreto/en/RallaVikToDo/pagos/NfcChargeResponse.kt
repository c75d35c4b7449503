/*
 * Turns the result of a purse recharge from BSDn900Wallet into a dialog and a ticket. An error
 * dismisses the progress dialog and shows the message field as a toast. Success logs the raw JSON,
 * reads charge, beforeBalance and newBalance from the nested balance object, shows them with
 * UtilActivity.dialogChargePurse and prints a recharge ticket from the dialog's resultDialog
 * callback.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import common.internal.logging.Logger2
import org.json.JSONObject

class NfcChargeResponse internal constructor(internal val activity: NFCPagosActivity) : BSDn900Wallet.RallavikCardResponse {

    override fun onError(json: String?) {
        activity.barProgress.dialog().dismiss()
        // Parsing throws on null or malformed JSON, as does getString when message is absent.
        val jsonObject2 = JSONObject(json)
        Toast.makeText(activity, jsonObject2.getString("message"), Toast.LENGTH_SHORT).show()
    }

    override fun onFinish(json: String?) {
        activity.barProgress.dialog().dismiss()
        Logger2.log("Acknowledge", json)

        val jsonObject2 = JSONObject(json)
        // Here balance is a required nested object, and a missing object or field throws before
        // the dialog is shown.
        val balance = jsonObject2.getJSONObject("balance")
        val newBalance = balance.getString("newBalance")
        val beforeBalance = balance.getString("beforeBalance")
        val charge = balance.getString("charge")

        // The dialog receives the three amounts as raw strings in cents, not yet divided.
        UtilActivity.dialogChargePurse(charge, beforeBalance, newBalance, activity, object : UtilActivity.PrintListener {
            override fun resultDialog(nfcPagosEntity: Any) {
                // Print failures, including non-numeric amounts, are logged under PrintTPV and the
                // ticket is skipped.
                try {
                    PrinterManager.init(activity, "1.0", "1")
                    TicketPrinter.printerReady = false
                    var ticketLabel: String = ""
                    ticketLabel += ProfileManager.getInstance().userName + "\n"
                    ticketLabel += DateHelper.currentDisplayDateTime() + "\n\n"
                    ticketLabel += "       Recarga exitosa\n"
                    // Amounts arrive in cents
                    var ticketBody: String = ""
                    // Each amount is divided by 100.00 and formatted with decimales, so for
                    // example "5000" becomes 50.0 before formatting.
                    ticketBody += "Cantidad: " + activity.decimales.format(charge.toDouble() / 100.00) + "\n"
                    ticketBody += "Saldo anterior: $ " + activity.decimales.format(beforeBalance.toDouble() / 100.00) + "\n"
                    ticketBody += "Saldo actual: $ " + activity.decimales.format(newBalance.toDouble() / 100.00) + "\n"
                    TicketPrinter.printPlainText(ticketLabel, ticketBody, "")
                } catch (e: Exception) {
                    Logger2.log("PrintTPV", e.message)
                }
            }
        })
    }
}
