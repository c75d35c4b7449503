/*
 * Turns the result of a card activation from BSDn900Wallet into a confirmation dialog and a
 * printed ticket. Both callbacks first dismiss the activity's progress dialog and then parse the
 * JSON string. An error shows its message field as a toast. Success reads folio, an optional
 * balance and the modality name and description, shows them through
 * UtilActivity.dialogActivationPrint and prints a ticket from that dialog's resultDialog callback.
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

class NfcActivationResponse internal constructor(internal val activity: NFCPagosActivity) : BSDn900Wallet.RallavikCardResponse {

    override fun onError(json: String?) {
        activity.barProgress.dialog().dismiss()
        // JSONObject throws on null or malformed input, and getString throws if message is
        // missing; neither is caught here.
        val jsonObject2 = JSONObject(json)
        Toast.makeText(activity, jsonObject2.getString("message"), Toast.LENGTH_SHORT).show()
    }

    override fun onFinish(json: String?) {
        activity.barProgress.dialog().dismiss()
        val jsonObject2 = JSONObject(json)
        val folio = jsonObject2.getString("folio")
        var cargo = "0"
        // The balance is optional and stays "0" when absent. Only a top-level "balance" key
        // counts.
        if (jsonObject2.has("balance")) cargo = jsonObject2.getString("balance")
        // modalityTypeCatEntity with its name and description is required, and a missing key
        // throws before any dialog appears.
        val modality = jsonObject2.getJSONObject("modalityTypeCatEntity")
        val nombre = modality.getString("name")
        val description = modality.getString("description")

        // The listener captures folio, nombre, description and cargo, so the ticket prints the
        // same values the dialog shows.
        UtilActivity.dialogActivationPrint(folio, nombre, description, cargo, activity, object : UtilActivity.PrintListener {
            override fun resultDialog(nfcPagosEntity: Any) {
                // Any exception while building or printing the ticket, such as a non-numeric
                // balance, is only logged under PrintTPV.
                try {
                    PrinterManager.init(activity, "1.0", "1")
                    TicketPrinter.printerReady = false
                    var ticketLabel: String = ""
                    // The header holds the user name, current date and time and the title, and
                    // goes to printPlainText apart from the body.
                    ticketLabel += ProfileManager.getInstance().userName + "\n"
                    ticketLabel += DateHelper.currentDisplayDateTime() + "\n\n"
                    ticketLabel += "       Activacion exitosa\n"
                    var ticketBody: String = ""
                    ticketBody += "Folio: " + folio + "\n"
                    ticketBody += "Nombre: " + nombre + "\n"
                    ticketBody += "Descripcion: " + description + "\n"
                    // Balance arrives in cents
                    ticketBody += "Saldo: $ " + activity.decimales.format(cargo.toDouble() / 100) + "\n"
                    TicketPrinter.printPlainText(ticketLabel, ticketBody, "")
                } catch (e: Exception) {
                    Logger2.log("PrintTPV", e.message)
                }
            }
        })
    }
}
