package com.belreto.en.RallaVikToDo.waiter

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.DialogUtils
import kotlin.jvm.internal.Ref

/**
 * Reply to PrintTickets' search of the receipts of a day: prints a copy of each paid one, one after
 * another on a background thread.
 */
class SearchReceiptsCallback(val printTickets: PrintTickets) : CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        val parts = printTickets.paidReceipts(result).map { printTickets.receiptParts(it) }
        Thread {
            for (part in parts) {
                val text = Ref.ObjectRef<String>()
                text.element = part[1]
                PrintTicketsSearchRunnable(this, part[0], text, part[2]).run()
            }
            // The originals wait (CopyPrintTask) until the copies are cut and the alert accepted.
            if (parts.isNotEmpty()) DialogUtils.showAlertWithAction(printTickets, "REIMPRESION DE TICKET",
                "Corte el ticket y de click en Aceptar.", PrinterEnableOnConfirm.instance)
        }.start()
    }

    override fun onFailed(message: String?) {
        printTickets.barProgress.dialog.dismiss()
        Toast.makeText(printTickets, message, Toast.LENGTH_SHORT).show()
    }
}
