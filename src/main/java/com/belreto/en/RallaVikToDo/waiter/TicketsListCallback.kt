/*
 * Handles the receipt list returned by the cloud. It dismisses the progress dialog and attaches a
 * list adapter to the screen's recyclerView. When a receipt is tapped, it builds a fixed-width
 * text copy and prints it. Building that copy needs placeData, and the print variant depends on
 * bitmapLogo; PlaceDataCallback fills both.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DialogUtils
import com.belreto.en.RallaVikToDo.waiter.adapter.ListTicketsAdapter
import com.belreto.en.RallaVikToDo.waiter.adapter.ResponseCallback
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt as ReceiptSearchEntity
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt
import com.belreto.qbitsapp.todo.cams.R

class TicketsListCallback internal constructor(private val activity: ListPrintTickets) : CloudApi.ResultCallback {
    override fun onFailed(s: String?) {
        activity.barProgress.dialog.dismiss()
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(o: Any?) {
        activity.barProgress.dialog.dismiss()
        // ReceiptSearchEntity is an import alias of SaleReceipt, so the cast in response below
        // sees the same type.
        val list = o as ArrayList<ReceiptSearchEntity>
        // The list screen's own label tells when the day has no receipts.
        activity.findViewById<View>(R.id.txtEmpty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        activity.adapter = ListTicketsAdapter(list, object : ResponseCallback {
            // Builds the receipt text of the selected ticket and prints a copy
            override fun response(reponse: Any) {
                val ticket = reponse as SaleReceipt
                val lista = ticket.lines!!
                var detalle = ""

                for (line in lista) {
                    // Descriptions longer than 9 characters are cut to their first 9, so
                    // Hamburguesa becomes Hamburgue; description must be non-null.
                    val descripcion = if (line.description!!.length > 9) {
                        line.description!!.substring(0, 9)
                    } else {
                        line.description
                    }
                    // The quantity is right-aligned in 2 characters, the description left-aligned
                    // in 9, and price and total right-aligned in 8. This gives rows such as " 3
                    // Hamburgue $   50.00 $  150.00" when formato yields 50.00 and 150.00. Wider
                    // values are not cut and push the row out.
                    val cantidad = String.format("%1\$2s", line.quantity.toString())
                    val desc = String.format("%1\$-9s", descripcion)
                    val precio = String.format("%1\$8s", activity.formato.format(line.priceUnit))
                    val total = String.format("%1\$8s", activity.formato.format(line.total))

                    detalle += cantidad + " " + desc + " $" + precio + " $" + total + "\n"
                }
                var formPago = ""
                // The heading appears only when at least one payment form exists; each row pads
                // the name to 14 characters on the left and the amount to 14 on the right.
                if (ticket.paymentForms!!.size > 0) {
                    formPago += "          FORMAS DE PAGO\n"
                }
                for (payment in ticket.paymentForms!!) {
                    val forma = String.format("%1\$-14s", payment.paymentForm)
                    val total = String.format("%1\$14s", activity.formato.format(payment.total))
                    formPago += forma + "$" + total + "\n"
                }
                formPago += "\n"
                var totales = "\n\n********************************\n" + String.format("%1\$-10s", "SubTotal") + "$ " + activity.formato.format(ticket.subtotal) + "\n" + String.format("%1\$-10s", "Iva") + "$ " + activity.formato.format(ticket.taxes) + "\n" + String.format("%1\$-10s", "Total") + "$ " + activity.formato.format(ticket.total) + "\n"
                // For example, a total of 150.0 with 100.0 paid gives 50.0 before formatting; both
                // fields must be non-null.
                val por_pagar = ticket.total!! - ticket.totalPaid!!
                totales = totales + String.format("%1\$-10s", "Por pagar") + "$ " + activity.formato.format(por_pagar) + "\n"

                val numeros_texto = NumberToWords()
                // The total goes to NumberToWords as its toString text, such as 150.0, and the
                // result must be non-null.
                totales = totales + "(" + numeros_texto.convert(ticket.total.toString(), false)!! + " M.N. )\n"
                totales = totales + "********************************\n\n"
                val cabecera = String.format("%1\$-15s", "Cant") + "Precio    Importe\n"
                // The body runs in this order: payment forms, column heading, item rows, then the
                // totals block; the folio is appended only in the print call.
                detalle = formPago + cabecera + detalle + totales
                val folio = "\n\nFolio: " + ticket.name

                var encabezado = ""
                // The header lines follow a fixed order: place fields, device serial, receipt
                // date, operator and configured ticket header. placeData, its ticket, the date and
                // the footer must be non-null, or the tap throws.
                val placeData = activity.placeData!!
                encabezado += placeData.companyName + "\n"
                encabezado += placeData.street1 + "\n"
                encabezado += placeData.street2 + "\n"
                encabezado += placeData.municipality + "\n"
                encabezado += placeData.issuedAt + "\n"
                encabezado += placeData.state + "\n"
                encabezado += "Telefono: " + placeData.phone + "\n"
                encabezado += "RFC: " + placeData.taxId + "\n"

                encabezado += "Terminal: " + AppUtils.getSerialNumber() + "\n"
                encabezado += "Fecha: " + ticket.date!! + "\n"
                encabezado += "Mesero: " + ticket.operatorName + "\n\n"
                val ticketInfo = placeData.ticket!!
                encabezado += ticketInfo.header + "\n\n"

                val footer = ticketInfo.footer!!

                // With a logo bitmap loaded the bitmap variant prints; otherwise the text-only
                // copy prints. The original waits until the copy is cut and the alert accepted.
                TicketPrinter.printerReady = false
                if (activity.bitmapLogo != null) {
                    TicketPrinter.printBitmapReceiptCopy(encabezado, detalle + folio, footer, activity.bitmapLogo, false)
                } else {
                    TicketPrinter.printCopyTicket(encabezado, detalle + folio, footer, false)
                }
                // The confirm action is PrinterEnableOnConfirm.instance, and printerReady stays
                // false from before the print call until something sets it again.
                DialogUtils.showAlertWithAction(activity, "REIMPRESION DE TICKET",
                    "Corte el ticket y de click en Aceptar.", PrinterEnableOnConfirm.instance)
            }
        })
        val recyclerView = activity.recyclerView
        // The same adapter stays on activity.adapter, and recyclerView must be non-null here.
        recyclerView!!.adapter = activity.adapter
    }
}
