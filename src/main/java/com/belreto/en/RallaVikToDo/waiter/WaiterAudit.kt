/*
 * Shows a waiter's report for the current day and prints it as a receipt. onCreate binds the
 * views, starts PlaceFetchThread with the client id, then asks CloudApi for the report. The report
 * callback fills the adapter and the summary TextViews, and builds the printable body in tikcket
 * from the per-table details plus any audit entries. The printer menu item later joins a header
 * from placeData, the summary text currently on screen and tikcket, then prints with or without
 * bitmapLogo. Details past the 9000-character limit collect in ticketsComplement, which decides
 * whether a signature footer is printed and whether a follow-up alert is shown.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.en.RallaVikToDo.waiter.adapter.WaiterOperationExpandble
import com.belreto.en.RallaVikToDo.waiter.model.ReportWaiter
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader
import com.belreto.en.RallaVikToDo.utils.DialogUtils
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import common.internal.logging.Logger2

class WaiterAudit : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null
    var textNameWaiter: TextView? = null
    var textAmout: TextView? = null
    var textTip: TextView? = null
    var textDiscount: TextView? = null
    var textPorcetaje: TextView? = null
    var textComision: TextView? = null
    var textView: TextView? = null
    var placeData: TicketHeader? = null
    var bitmapLogo: Bitmap? = null
    /**
     * Audit section text rebuilt by processAudit; while empty, no AUDITORIA block is appended to
     * the ticket.
     */
    var infoAudit: String = ""
    var adapter: WaiterOperationExpandble? = null
    /**
     * Null until the first report arrives; ticketPrint and the print action both dereference it
     * with !!.
     */
    var reportWaiterDetailList: List<ReportWaiter.ReportWaiterDetail>? = null;
    /**
     * The "0.00" pattern always gives two decimals and at least one integer digit, so 3 becomes
     * "3.00" and 0.5 becomes "0.50".
     */
    var decimales: DecimalFormat = DecimalFormat("0.00")
    var barProgress: ProgressDialogHelper = ProgressDialogHelper()
    /**
     * Main printable body: detail blocks up to the size limit, then the audit section when there
     * is one.
     */
    var tikcket: String = ""
    /**
     * Detail blocks that did not fit in tikcket; when non-empty, the signature footer is dropped
     * and an extra alert follows printing.
     */
    var ticketsComplement: String = ""

    /**
     * The client id is wrapped in a mutable reference holder and handed to PlaceFetchThread, which
     * is started and not awaited.
     */
    private fun infoCommerce() {
        var pathSrc= Ref.ObjectRef<String>()
        val clientId = LicenseManager.getInstance().license.alarm.endTime.toString()
        pathSrc.element = clientId
        PlaceFetchThread(this, pathSrc).start()
    }

    /**
     * Builds a yyyyMMdd string. Calendar months start at 0, so month index 2 becomes "3" and is
     * padded to "03"; day 5 becomes "05", giving the year followed by "0305".
     */
    fun getDate(): String {
        val currentDateTime = Calendar.getInstance()
        val anio = currentDateTime[Calendar.YEAR].toString()
        val mes = (currentDateTime[Calendar.MONTH] + 1).toString()
        val dia = (currentDateTime[Calendar.DAY_OF_MONTH]).toString()
        val dd = if (dia.length == 1) "0$dia" else dia
        val mm = if (mes.length == 1) "0$mes" else mes
        val DateUser = anio + mm + dd

        return DateUser
    }

    /**
     * Shows a non-cancelable progress dialog, then requests today's report for the logged-in
     * waiter and client; both callbacks dismiss the dialog.
     */
    fun initReport() {
        barProgress.show(WaiterAudit@ this, false)
        val dateReport = getDate()

        val p: ProfileManager = ProfileManager.getInstance()
        val waiterJid = p.getUser().jid!!.asEntityBareJidString()

        val clientId = LicenseManager.getInstance().license.alarm.endTime
        val reportWaiter = ReportWaiter(dateReport, waiterJid, clientId)
        var cloudApi: CloudApi = CloudApi.getInstance()

        cloudApi.requestReportWaiter(reportWaiter, object : CloudApi.ResultCallback {
            override fun onFailed(msg: String?) {
                barProgress.getDialog().dismiss()
                showMsg(msg!!)
            }

            override fun onFinished(`object`: Any?) {
                // Only the first element of the result is used; an empty list leaves the screen as
                // it was.
                val reporWaiterRequest = `object` as List<ReportWaiter.ReporWaiterRequest>
                if (reporWaiterRequest.size > 0) {
                    reportWaiterDetailList = reporWaiterRequest[0].reportWaiterDetailList
                    if (reporWaiterRequest[0].reportWaiterAuditList!=null) {
                        // Runs before ticketPrint so that infoAudit is ready to append to tikcket.
                        processAudit(reporWaiterRequest[0].reportWaiterAuditList)
                    }
                    adapter = WaiterOperationExpandble(
                        WaiterAudit@ this@WaiterAudit,
                        reporWaiterRequest[0].reportWaiterDetailList as ArrayList<ReportWaiter.ReportWaiterDetail>
                    )
                    recyclerView!!.adapter = adapter
                    textAmout!!.text = "Total: $ "+decimales.format(reporWaiterRequest[0].totalAmount.toDouble())
                    textNameWaiter!!.text = reporWaiterRequest[0].operatorName
                    textDiscount!!.text = "Descuentos: $ " + decimales.format(reporWaiterRequest[0].totalDiscount.toDouble())
                    textTip!!.text = "Propinas: $ " + decimales.format(reporWaiterRequest[0].totalTip.toDouble())
                    // Depends on reportWaiterDetailList having been set from the same response
                    // just above.
                    tikcket = ticketPrint()
                    if(infoAudit.length>0){
                        tikcket += "\n\n\nAUDITORIA\n\n"
                        tikcket += infoAudit
                    }
                    findViewById<TextView>(R.id.txtComision)!!.text = "Comision: " + decimales.format(reporWaiterRequest[0].totalCommissionPoint.toDouble())
                    textPorcetaje!!.text = "Porcentaje: " + reporWaiterRequest[0].percentageCommissionPoint+" %"
                }
                // A day without a report leaves the adapter null, with nothing to collapse.
                adapter?.collapseAllGroup()
                barProgress.getDialog().dismiss()
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waiter_audit)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val textView = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        textView.text ="Reporte"
        val fondo= findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar,fondo,1)
        AppUtils2.runStartupChecks(this)
        // Every view the report callback writes to must be bound here, before initReport is
        // called.
        recyclerView = findViewById<RecyclerView>(R.id.recycle_sales)
        recyclerView!!.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.setLayoutManager(layoutManager)
        recyclerView!!.addItemDecoration(ListDividerDecoration(WaiterAudit@ this))
        textNameWaiter = findViewById<TextView?>(R.id.txtnameWaiter)
        textAmout = findViewById<TextView?>(R.id.txtamoutwaiter)
        textDiscount = findViewById<TextView?>(R.id.txtdiscount)
        textTip = findViewById<TextView?>(R.id.txtTip)
        textComision= findViewById<TextView?>(R.id.txtComision)
        textPorcetaje= findViewById<TextView?>(R.id.txtPorcentajeComision)
        // Both calls start background work, so the place data and the report may arrive in either
        // order.
        infoCommerce()
        initReport()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = getMenuInflater()
        inflater.inflate(R.menu.menu_waiter, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        // The Home button asks for confirmation through WaiterAuditResultCallback instead of
        // closing at once.
        if (id == android.R.id.home) {
            var exitMsg = getString(R.string.exitsalir)
            AppUtils2.showConfirmDialog(
                this,
                exitMsg,
                WaiterAuditResultCallback(
                    this
                ),
                true
            )
        } else if (id == R.id.menu_printer) {
            try {
                PrinterManager.init(WaiterAudit@ this, "1.0", "1")
                // printerReady is cleared before any of the print calls below.
                TicketPrinter.printerReady = false
                val sb = StringBuilder()
                // If placeData has not been set, this throws; the catch below logs it and tells
                // the user, and nothing is printed.
                val placeData = placeData!!
                sb.append(placeData.companyName).append("\n")
                    .append(placeData.street1).append("\n")
                    .append(placeData.street2).append("\n")
                    .append(placeData.municipality).append("\n")
                    .append(placeData.issuedAt).append("\n")
                    .append(placeData.state).append("\n")
                    .append("Telefono: ").append(placeData.phone).append("\n")
                    .append("RFC: ").append(placeData.taxId)
                    .append("\n")
                    .append("Terminal: ").append(AppUtils.getSerialNumber())
                    .append("\n\n")
                    .append(placeData.ticket!!.header)
                var name = sb.toString()
                name += "\n\n"
                name += "Mesero:"+ com.belreto.en.RallaVikToDo.profile.model.ProfileManager.getInstance().userName+"\n"
                name += DateHelper.currentDisplayDateTime()
                name += "\n\n"
                // The totals are copied from the TextViews, so the receipt shows exactly what the
                // screen shows at that moment.
                name += textAmout!!.text.toString() + "\n"
                name += textTip!!.text.toString()+ "\n"
                name += textDiscount!!.text.toString()+ "\n"
                name += "Mesas atendidas: "+reportWaiterDetailList!!.size.toString()+ "\n"
                name += findViewById<TextView>(R.id.txtComision).text.toString()+ "\n"
                name += findViewById<TextView>(R.id.txtPorcentajeComision).text.toString()+ "\n"
               var footer: String=""
                // The signature line is printed only when every detail block fit into tikcket.
                if(ticketsComplement.length==0){
                    footer= "Firma:____________________"
                }
                if(bitmapLogo!=null){
                    TicketPrinter.printBitmapReceipt(name, tikcket,footer,bitmapLogo!!)
                }else{
                    TicketPrinter.printPlainText(name, tikcket,footer)  //sin logo
                }
                // The alert appears only after the first part has been sent to the printer.
                if(ticketsComplement.length>0){
                    DialogUtils.showAlertWithAction(WaiterAudit@ this,"Example POS",getResources().getString(R.string.ticket_cut), WaiterAuditPrintAction(
                        WaiterAudit@ this
                    ))
                }
            } catch (e: java.lang.Exception) {
                // Any failure while building or printing is logged under "PrintTPV" and
                // reported to the user with a short message.
                Logger2.log("PrintTPV", e.message)
                showMsg("No se pudo imprimir el ticket")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds infoAudit from scratch. An entry of type X with total 12.5, an auditor and no
     * description gives "X", "Monto: $12.50" and "Auditor: …", followed by one blank line; a
     * description adds its own line and then a blank line.
     */
    fun processAudit(reporAuditList: List<ReportWaiter.ReportWaiterAudit>) {
          infoAudit = ""
        reporAuditList.forEach() {
            infoAudit += it.type + "\nMonto: $" +  decimales.format(it.total.toDouble()) + "\n"
            if (it.auditorJid != null) {
                infoAudit += "Auditor: " +  it.auditorJid + "\n"
            }
            if (it.description != null) {
                infoAudit += it.description + "\n\n"
            } else {
                infoAudit += "\n"
            }
        }
    }

    fun showMsg(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Turns each detail into a block: folio, group, table, tip, discount and one line per payment.
     * The return value is the main part only; overflow goes to the ticketsComplement field.
     */
    fun ticketPrint(): String {
        var ticket = ""
        reportWaiterDetailList!!.forEach() {
            // al pasar de 9000 caracteres el resto se guarda en ticketsComplement
            if (ticket.length < 9000) {
                ticket += " --------------------------\n"
                ticket += "Folio: " + it.transNum + "\n"
                ticket += "Grupo: " + it.orderGroupId + "\n"
                ticket += "Mesa: " + it.reportWaiterTable.tableName + "\n"
                ticket += "Propina: $ " + decimales.format(it.tipAmount.toDouble()) + "\n"
                ticket += "Descuento: $ " + decimales.format(it.discountAmount.toDouble()) + "\n"
                it.reportWaiterPayments.forEach {
                    ticket +=
                        it.paymentType + ": $ " + decimales.format(it.baseAmount.toDouble()) + "\n"
                }
                ticket += " --------------------------\n"
            } else {
                // From here on, ticket no longer grows, so every later detail also lands in the
                // complement, in its original order.
                ticketsComplement += " --------------------------\n"
                ticketsComplement += "Folio: " + it.transNum + "\n"
                ticketsComplement += "Grupo: " + it.orderGroupId + "\n"
                ticketsComplement += "Mesa: " + it.reportWaiterTable.tableName + "\n"
                ticketsComplement += "Propina: $ " + decimales.format(it.tipAmount.toDouble()) + "\n"
                ticketsComplement += "Descuento: $ " + decimales.format(it.discountAmount.toDouble()) + "\n"
                it.reportWaiterPayments.forEach {
                    ticketsComplement +=
                        it.paymentType + ": $ " + decimales.format(it.baseAmount.toDouble()) + "\n"
                }
                ticketsComplement += " --------------------------\n"
            }

        }
        return ticket
    }
}
