/*
 * Prints copies of the day's paid sale receipts of the place and shows how many there are. The
 * date field picks the day; the print button asks first and prints the receipts of that day, the
 * reload button prints today's receipts, the report button fetches the operator's summary and the
 * list button opens ListPrintTickets. The shared counters, logo and views sit in the companion
 * (accessors), where the print runnables and the count handler read them.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AlertHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class PrintTickets : AppCompatActivity() {

    var barProgress: ProgressDialogHelper = ProgressDialogHelper()
    var txtDate: TextView? = null
    var placeId: String = ""
    /**
     * Company data for the printed header, loaded by PrintTicketsThread.
     */
    var placeData: TicketHeader? = null
    internal val mHandler = UiHandler()
    val formato: DecimalFormat = DecimalFormat("0.00")

    companion object accessors {
        /**
         * Copies printed since the last print request.
         */
        var printedCount = 0
        /**
         * Paid receipts of the last request, shown by TicketCountRunnable.
         */
        var totalCount = 0
        var signature: Bitmap? = null
        var totalView: TextView? = null
        var emptyView: View? = null
        var activity: Activity? = null

        @JvmStatic
        fun requestGokReport(printTickets: PrintTickets, placeId: String) {
            printTickets.getGokReport(placeId)
        }

        @JvmStatic
        fun loadTickets(printTickets: PrintTickets, placeId: String) {
            printTickets.getTickets(placeId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_tickets)
        val toolbar: androidx.appcompat.widget.Toolbar = findViewById(R.id.toolbar)
        val fondo = findViewById<LinearLayout>(R.id.fondo)
        setSupportActionBar(toolbar)
        AppUtils2.setupActionBar(supportActionBar)
        findViewById<TextView>(R.id.bartitle).text = "TICKETS"
        ThemeBackgroundHelper(toolbar, fondo, 1)

        activity = this
        totalView = findViewById(R.id.txtTotal)
        emptyView = findViewById(R.id.txtEmpty)
        txtDate = findViewById(R.id.txtDate)
        txtDate!!.text = SimpleDateFormat("yyyy-MM-dd").format(Date())
        placeId = LicenseManager.getInstance().license.alarm.endTime.toString()

        findViewById<ImageView>(R.id.imgCalendar).setOnClickListener(PrintTicketsDateClick(this))
        findViewById<View>(R.id.btnPrint).setOnClickListener(PrintTicketsConfirmClick(this))
        findViewById<View>(R.id.btnReload).setOnClickListener(PrintClickListener(this))
        findViewById<View>(R.id.btnReport).setOnClickListener(PrintTicketsRefreshClick(this))
        findViewById<View>(R.id.btnList).setOnClickListener(PrintTicketsListClick(this))

        barProgress.show(this, false)
        PrintTicketsThread(this).start()
        PrinterManager.init(this, "1.0", "1")
        TicketPrinter.printerReady = false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        activity = null
    }

    override fun onSupportNavigateUp(): Boolean {
        AlertHelper.showConfirm(this, resources.getString(R.string.exitsalir), PrintTicketsResultCallback(this), true)
        return true
    }

    /**
     * Prints the paid receipts of the day in the date field.
     */
    fun getTicketsSearch(placeId: String) {
        requestReceipts(placeId, txtDate!!.text.toString(), SearchReceiptsCallback(this))
    }

    /**
     * Prints today's paid receipts.
     */
    private fun getTickets(placeId: String) {
        requestReceipts(placeId, SimpleDateFormat("yyyy-MM-dd").format(Date()), TodayReceiptsCallback(this))
    }

    private fun requestReceipts(placeId: String, date: String, callback: CloudApi.ResultCallback) {
        printedCount = 0
        barProgress.show(this, false)
        PrinterManager.init(this, "1.0", "1")
        TicketPrinter.printerReady = false
        CloudApi.getInstance().searchReceipts(placeId, date, callback)
    }

    /**
     * Fetches the operator's payment summary of the place and shows the result.
     */
    private fun getGokReport(placeId: String) {
        barProgress.show(this, false)
        val operatorId = ProfileManager.getInstance().user.account.id
        CloudApi.getInstance().getOperatorGok(placeId, operatorId, object : CloudApi.ResultCallback {
            override fun onFinished(result: Any?) {
                barProgress.dialog.dismiss()
                Toast.makeText(this@PrintTickets, "Reporte actualizado", Toast.LENGTH_SHORT).show()
            }

            override fun onFailed(message: String?) {
                barProgress.dialog.dismiss()
                Toast.makeText(this@PrintTickets, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun dateCalendar() {
        AppUtils2.showDateTimePicker(this, false, PrintTicketsDateListener(this))
    }

    /**
     * Header, body and footer of the printed copy of one receipt, in the ticket's 32 columns.
     */
    fun receiptParts(ticket: SaleReceipt): Array<String> {
        var detalle = ""
        for (line in ticket.lines!!) {
            val descripcion = if (line.description!!.length > 9) line.description!!.substring(0, 9) else line.description
            detalle += String.format("%1\$2s", line.quantity.toString()) + " " + String.format("%1\$-9s", descripcion) +
                    " $" + String.format("%1\$8s", formato.format(line.priceUnit)) +
                    " $" + String.format("%1\$8s", formato.format(line.total)) + "\n"
        }
        var formPago = if (ticket.paymentForms!!.size > 0) "          FORMAS DE PAGO\n" else ""
        for (payment in ticket.paymentForms!!) {
            formPago += String.format("%1\$-14s", payment.paymentForm) + "$" + String.format("%1\$14s", formato.format(payment.total)) + "\n"
        }
        formPago += "\n"
        var totales = "\n\n********************************\n" +
                String.format("%1\$-10s", "SubTotal") + "$ " + formato.format(ticket.subtotal) + "\n" +
                String.format("%1\$-10s", "Iva") + "$ " + formato.format(ticket.taxes) + "\n" +
                String.format("%1\$-10s", "Total") + "$ " + formato.format(ticket.total) + "\n" +
                String.format("%1\$-10s", "Por pagar") + "$ " + formato.format(ticket.total!! - ticket.totalPaid!!) + "\n"
        totales += "(" + NumberToWords().convert(ticket.total.toString(), false) + " M.N. )\n"
        totales += "********************************\n\n"
        val body = formPago + String.format("%1\$-15s", "Cant") + "Precio    Importe\n" + detalle + totales +
                "\n\nFolio: " + ticket.name
        val data = placeData!!
        val header = data.companyName + "\n" + data.street1 + "\n" + data.street2 + "\n" + data.municipality + "\n" +
                data.issuedAt + "\n" + data.state + "\n" + "Telefono: " + data.phone + "\n" + "RFC: " + data.taxId + "\n" +
                "Terminal: " + AppUtils.getSerialNumber() + "\n" + "Fecha: " + ticket.date + "\n" +
                "Mesero: " + ticket.operatorName + "\n\n" + data.ticket!!.header + "\n\n"
        return arrayOf(header, body, data.ticket!!.footer!!)
    }

    /**
     * Keeps the paid receipts of a reply, updates the count and the empty label.
     */
    fun paidReceipts(result: Any?): List<SaleReceipt> {
        barProgress.dialog.dismiss()
        val paid = ((result as List<SaleReceipt>?) ?: emptyList()).filter { it.paid }
        totalCount = paid.size
        emptyView!!.visibility = if (paid.isEmpty()) View.VISIBLE else View.GONE
        runOnUiThread(TicketCountRunnable)
        return paid
    }
}
