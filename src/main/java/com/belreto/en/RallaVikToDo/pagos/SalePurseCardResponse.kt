/*
 * Turns the result of a sale charged to a purse card into payment state, a dialog and a ticket. An
 * error dismisses the progress dialog and shows the message field as a toast. Success logs the
 * JSON, marks the activity as paid, stores the charged amount in montoPagado, shows charge and
 * balances with UtilActivity.dialogSalePurse and prints a sale ticket from the dialog's callback.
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

class SalePurseCardResponse internal constructor(internal val activity: SalePurseActivity) : BSDn900Wallet.RallavikCardResponse {

    override fun onError(json: String?) {
        activity.barProgress.dialog().dismiss()
        val jsonObject2 = JSONObject(json)
        Toast.makeText(activity, jsonObject2.getString("message"), Toast.LENGTH_SHORT).show()
    }

    override fun onFinish(json: String?) {
        activity.barProgress.dialog().dismiss()
        Logger2.log("sale", json)
        // isPay is set before parsing, so it stays true even if the balance object below is
        // missing and parsing throws.
        activity.isPay = true

        val jsonObject2 = JSONObject(json)
        val balance = jsonObject2.getJSONObject("balance")
        val newBalance = balance.getString("newBalance")
        val beforeBalance = balance.getString("beforeBalance")
        val charge = balance.getString("charge")
        // montoPagado keeps the raw cent string from the response, not the divided value printed
        // on the ticket.
        activity.montoPagado = charge

        UtilActivity.dialogSalePurse(charge, beforeBalance, newBalance, activity,   object : UtilActivity.PrintListener {
            override fun resultDialog(nfcPagosEntity: Any) {
                // Printing errors are only logged under PrintTPV and leave the payment state set
                // above unchanged.
                try {
                    PrinterManager.init(activity, "1.0", "1")
                    TicketPrinter.printerReady = false
                    var ticketLabel: String = ""
                    ticketLabel += ProfileManager.getInstance().userName + "\n"
                    ticketLabel += DateHelper.currentDisplayDateTime() + "\n\n"
                    ticketLabel += "       Cargo exitoso\n"
                    // Amounts arrive in cents
                    var ticketBody: String = ""
                    // Amounts here use decimalespropina rather than decimales, so for example
                    // newBalance "250" becomes 2.5 before formatting.
                    ticketBody += "Cantidad: " + activity.decimalespropina.format(charge.toDouble() / 100.00) + "\n"
                    ticketBody += "Saldo anterior: $ " + activity.decimalespropina.format(beforeBalance.toDouble() / 100.00) + "\n"
                    ticketBody += "Saldo actual: $ " + activity.decimalespropina.format(newBalance.toDouble() / 100.00) + "\n"
                    TicketPrinter.printPlainText(ticketLabel, ticketBody, "")
                } catch (e: Exception) {
                    Logger2.log("PrintTPV", e.message)
                }
            }
        })


    }
}
