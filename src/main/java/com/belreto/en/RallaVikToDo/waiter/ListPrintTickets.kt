/*
 * Lists a day's sale receipts for the place and turns each paid one into printable ticket text.
 * onCreate sets up the list, fills in today's date, starts the commerce-info load, searches
 * receipts for that date and initialises the printer. The calendar and search icons reach
 * dateCalendar and getTicketsSearch through listener objects. printList later reads the adapter's
 * receipts together with placeData, builds a header, body and footer for each ticket, and hands
 * them to PrintReceiptRunnable through a delayed Handler post.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.DialogUtils
import com.belreto.en.RallaVikToDo.waiter.adapter.ListTicketsAdapter
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt.ReceiptLine as SaleLine
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt.PaymentForm as TicketPayment
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class ListPrintTickets : AppCompatActivity() {
    /**
     * Declared without an initializer and assigned in the init block; it is shown while a receipt
     * search runs.
     */
    var barProgress: ProgressDialogHelper
    var txtDate       : TextView?         = null
    var recyclerView  : RecyclerView?     = null
    /**
     * Passed to searchReceipts; onCreate sets it from the licensed user's jid.endTime.
     */
    var placeId       : String            = ""
    var adapter       : ListTicketsAdapter? = null
    /**
     * Company data for the printed header; printList dereferences it and its ticket with !!, so it
     * must be loaded before printing.
     */
    var placeData           : TicketHeader?       = null
    var bitmapLogo          : Bitmap?                             = null
    /**
     * Always two decimals with no grouping, e.g. 12.5 gives "12.50" and 5 gives "5.00".
     */
    val formato: DecimalFormat = DecimalFormat("0.00")

    init {
        barProgress  = ProgressDialogHelper()
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_print_tickets)
        val toolbar: androidx.appcompat.widget.Toolbar = findViewById(R.id.toolbar)
        val bartitle = findViewById<TextView>(R.id.bartitle)
        val fondo = findViewById<LinearLayout>(R.id.fondo)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        bartitle.text = "TICKETS"
        toolbar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(toolbar, fondo, 1)


        AppUtils2.runStartupChecks(this)
        //tickets list
        recyclerView = findViewById<RecyclerView?>(R.id.recycleTickets)
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))


        val mUser = LicenseManager.getInstance().license
        val jid = mUser.alarm

        placeId = jid.endTime.toString() //aqui game el place id


        txtDate = findViewById(R.id.txtDate)
        val imgCalendar = findViewById<ImageView>(R.id.imgCalendar)
        imgCalendar.setOnClickListener(DateClickListener(this))

        val imgSearch = findViewById<ImageView>(R.id.imgSearch)
        imgSearch.setOnClickListener(TicketsSearchClickListener(this))

        //Init Date
        txtDate!!.text = SimpleDateFormat("yyyy-MM-dd").format(Date())

        //tickets list
        infoCommerce()
        getTicketsSearch(placeId)
        //inicializa impresion
        PrinterManager.init(this, "1.0", "1")
        TicketPrinter.printerReady = false

    }

    @Override
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_waiter, menu)
        return true
    }

    @Override
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    @Override
    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        // Handle item selection
        when (item.getItemId()) {
            R.id.menu_printer -> {
                // Prints every paid receipt the adapter currently holds; the adapter must already
                // be assigned, since it is dereferenced with !!.
                printList(adapter!!.data)
            }

            android.R.id.home -> {
                // Home asks for confirmation and finishes the activity only when the dialog
                // reports success.
                AppUtils2.showConfirmDialog(
                    this,
                    getResources().getString(R.string.exitsalir),
                    object : DialogCallback() {
                        @Override
                        override fun onSuccess(quantity: String?) {
                            finish()
                        }
                    },
                    true
                )
            }
        }
        // Both branches still fall through and return the superclass result.
        return super.onOptionsItemSelected(item)
    }


    //Prepara texto a imprimir
    //crea textos para imprimir
    fun printList(listTickets: ArrayList<SaleReceipt>) {
        // Nothing is printed until the company data for the header has been loaded.
        if (placeData == null) return
        // The originals wait (CopyPrintTask) until the copies are cut and the alert accepted.
        TicketPrinter.printerReady = false
        // Only receipts whose paid flag is true produce output; the rest are skipped silently.
        for (i in listTickets.indices) {
            if (listTickets[i]!!.paid) {
                var acumDetails = ""

                var subTotalTxt = ""

                var senderCardTxt = ""
                var ivaTxt = ""
                var discountTxt = ""
                var totalTxt = ""

                // GENERA TICKETDETAIL

                val details: ArrayList<SaleLine> = listTickets[i]!!.lines!!
                for (z in details.indices) {
                    var desc = ""
                    // Descriptions longer than 9 characters are cut to 9 so that each line fits
                    // the ticket width, so "Hamburguesa" becomes "Hamburgue".
                    if (details[z].description!!
                            .length > 9
                    ) desc = details[z].description!!.substring(0, 9)
                    else desc = details[z].description!!

                    // The quantity is right-aligned to width 2, the name is left-aligned in 9
                    // columns, and both prices are right-aligned in 8 after two-decimal
                    // formatting, so 2 at 12.50 gives " 2 Hamburgue $   12.50 $   25.00".
                    val cant: String = String.format("%1$2s", details[z].quantity.toString())
                    val productName: String
                    productName = String.format("%1$-9s", desc)

                    val priceUnit: String = String.format(
                        "%1$8s",
                        formato.format(details[z].priceUnit)
                    )
                    val price: String = String.format("%1$8s", formato.format(details[z].total))
                    acumDetails += cant + " " + productName + " " + "$" + priceUnit + " " + "$" + price + "\n"

                }

                // GENERA PAYMENT

                val payments: ArrayList<TicketPayment> = listTickets[i].paymentForms!!
                // The "FORMAS DE PAGO" heading is added only when at least one payment exists.
                if (payments.size > 0) {
                    senderCardTxt += "          FORMAS DE PAGO\n"
                }
                for (z in payments.indices) {
                    // Each payment form name is padded to 14 columns, followed by its total
                    // right-aligned in 14.
                    senderCardTxt += String.format("%1$-14s", payments[z].paymentForm) + "$" +
                            String.format("%1$14s", formato.format(payments[z].total)) + "\n"
                }


                senderCardTxt += "\n"
                // The totals block is built cumulatively, with each variable holding the previous
                // one plus one line. discountTxt therefore ends up holding subtotal, Iva, Total,
                // Por pagar, the amount in words and the closing stars.
                subTotalTxt =
                    "\n\n********************************\n" +
                            String.format("%1$-10s", "SubTotal") + "$ " + formato.format(listTickets[i].subtotal) + "\n"

                ivaTxt = subTotalTxt + String.format("%1$-10s", "Iva") + "$ " + formato.format(listTickets[i].taxes) + "\n"
                totalTxt = ivaTxt + String.format("%1$-10s", "Total") + "$ " + formato.format(listTickets[i].total) + "\n"

                // Por pagar is total minus totalPaid, so 150.00 and 100.00 print 50.00; both
                // values must be non-null.
                discountTxt =
                    totalTxt + String.format("%1$-10s", "Por pagar") + "$ " +
                            formato.format(
                                listTickets[i].total!!
                                    .minus(listTickets[i].totalPaid!!)
                            ) + "\n"
                // The total's toString() is passed to NumberToWords, and the result is wrapped in
                // parentheses ending in " M.N. )".
                discountTxt = discountTxt + "(" + NumberToWords().convert(
                    listTickets[i].total.toString(), false
                )!! + " M.N. )\n"
                discountTxt = discountTxt + "********************************\n\n"


                var acumTotals = java.lang.String.format("%1\$-15s", "Cant") + "Precio    Importe" + "\n"

                // The final body order is the payments section, the column header, the item lines
                // and the totals block, with the folio line appended after them.
                acumDetails = senderCardTxt + acumTotals + acumDetails + discountTxt

                acumDetails += "\n\nFolio: " + listTickets[i].name

                var headerTxt = ""
                headerTxt += placeData!!.companyName + "\n"
                headerTxt += placeData!!.street1 + "\n"
                headerTxt += placeData!!.street2 + "\n"
                headerTxt += placeData!!.municipality + "\n"
                headerTxt += placeData!!.issuedAt + "\n"
                headerTxt += placeData!!.state + "\n"
                headerTxt += "Telefono: " + placeData!!.phone + "\n"
                headerTxt += "RFC: " + placeData!!.taxId + "\n"
                headerTxt += "Terminal: " + AppUtils.getSerialNumber() + "\n"

                // The date and the waiter come from the receipt itself, not from txtDate.
                headerTxt += "Fecha: " + listTickets[i].date!! + "\n" +
                        "Mesero: " + listTickets[i].operatorName + "\n\n"

                headerTxt += placeData!!.ticket!!.header + "\n\n"

                // Copied into vals so that the runnable receives the finished strings of this
                // iteration.
                val finalHeader = headerTxt
                val finalTotalTxt = acumDetails
                val finalAcumDetails = placeData!!.ticket!!.footer!!

                // Each paid ticket posts its own PrintReceiptRunnable 100 ms later on a Handler
                // bound to the current thread's looper. All posts use the same delay, so they run
                // one after another in posting order.
                Handler().postDelayed(
                    PrintReceiptRunnable(this, finalHeader, finalTotalTxt, finalAcumDetails), 100
                )

            }
        }
        // Posted after the copies, so the cut is asked once they are printed.
        if (listTickets.any { it.paid }) Handler().postDelayed({
            DialogUtils.showAlertWithAction(this, "REIMPRESION DE TICKET",
                "Corte el ticket y de click en Aceptar.", PrinterEnableOnConfirm.instance)
        }, 100)
    }


    //informacion del commerce para imprimir en heder
    private fun infoCommerce() {
        val printTicketsThread = ListPrintTicketsThread(this)
        printTicketsThread.start()
    }

    //tickets print list
    fun getTicketsSearch(placeId: String) {
        // The progress dialog is shown before the request starts; TicketsListCallback receives the
        // result for this activity.
        barProgress.show(this, false)
        PrinterManager.init(this, "1.0", "1")
        TicketPrinter.printerReady = false

        // The date sent is txtDate's text, which on first load is today's date in yyyy-MM-dd form.
        CloudApi.getInstance().searchReceipts(
            placeId,
            txtDate!!.getText().toString(),
            TicketsListCallback(this)
        )
    }

    //fecha para tickets
    fun dateCalendar() {
        // The chosen date is delivered to DatePickListener, which is bound to this activity.
        AppUtils2.showDateTimePicker(this, false, DatePickListener(this))
    }
}
