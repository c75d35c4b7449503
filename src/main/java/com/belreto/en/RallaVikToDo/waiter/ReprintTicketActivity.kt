/*
 * An options screen whose one action reprints the last stored card payment ticket. onCreate sets
 * up the toolbar and theme, runs startup checks, initializes PrinterManager and clears
 * TicketPrinter.printerReady before anything can print. A click on the print row reads the saved
 * payment JSON and prints either the tip variant or the plain sale. It then shows an alert whose
 * action is PrinterEnableOnDismiss. The toolbar home button asks for confirmation before leaving,
 * while the back key leaves at once.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.DialogUtils
import com.belreto.qbitsapp.todo.cams.R
import org.json.JSONObject
import java.text.DecimalFormat

class ReprintTicketActivity : AppCompatActivity() {
    /**
     * Two decimals with at least one integer digit: 100 becomes 100.00 and 0.5 becomes 0.50. Used
     * only for the tip variant's payment and tip amounts.
     */
    val priceFormat = DecimalFormat("0.00")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reprint_ticket)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val bartitle = findViewById<TextView>(R.id.bartitle)
        val fondo = findViewById<LinearLayout>(R.id.fondo)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        bartitle.text = "OPCIONES"
        toolbar.setBackgroundResource(R.color.todo_blue)
        // Built only for its effect on the toolbar and the fondo background; the instance is not
        // kept.
        ThemeBackgroundHelper(toolbar, fondo, 1)
        AppUtils2.runStartupChecks(this)
        PrinterManager.init(this, "1.0", "1")
        TicketPrinter.printerReady = false
        val layoutPrintTicket = findViewById<LinearLayout>(R.id.layout_print_ticket)
        layoutPrintTicket.setOnClickListener {
            // With no stored payment the click does nothing, and no alert appears.
            if (AppPreferences.getTicketPay().isNotEmpty()) {
                // Parsing, and every getString or getBoolean below, throws if the JSON is
                // malformed or a key is missing, so the stored record must carry all of them.
                val obj = JSONObject(AppPreferences.getTicketPay())
                val messageObject = obj.getJSONObject("messageObject")
                // Joins bank and type with a slash, e.g. cardBank B and cardType C give B/C.
                val typeAndBank = obj.getString("cardBank") + "/" + obj.getString("cardType")
                var isPropina = false
                if (AppPreferences.getTicketPayPropina().isNotEmpty()) {
                    val propina = AppPreferences.getTicketPayPropina()
                    // The tip record holds payment and tip separated by a literal pipe: 100|15
                    // gives montPay 100.0 and montPropina 15.0, printed as 100.00 and 15.00. Fewer
                    // than two parts, or a non-numeric part, throws.
                    val parts = propina.split("|")
                    val montPay = parts[0].toDouble()
                    val montPropina = parts[1].toDouble()
                    // Marks that the tip ticket was printed so the plain sale below is skipped;
                    // exactly one ticket prints per click.
                    isPropina = true
                    TicketPrinter.reprintTipSale(
                        false,
                        messageObject.getString("amount"),
                        messageObject.getString("traceNumber"),
                        messageObject.getString("authorizationCode"),
                        messageObject.getBoolean("pin"),
                        messageObject.getString("cardDigits"),
                        obj.getString("arqc"),
                        obj.getString("aid"), DialogUtils.getPreference(this, "last_tc"),
                        obj.getString("cardHolderName"), typeAndBank,
                        priceFormat.format(montPay), priceFormat.format(montPropina),
                        obj.getString("transactionDate"),
                        obj.getString("transactionTime")
                    )
                }
                if (!isPropina) {
                    TicketPrinter.reprintSale(
                        false,
                        messageObject.getString("amount"),
                        messageObject.getString("traceNumber"),
                        messageObject.getString("authorizationCode"),
                        messageObject.getBoolean("pin"),
                        messageObject.getString("cardDigits"),
                        obj.getString("arqc"),
                        obj.getString("aid"), DialogUtils.getPreference(this, "last_tc"),
                        obj.getString("cardHolderName"), typeAndBank,
                        obj.getString("transactionDate"), obj.getString("transactionTime")
                    )
                }
                // Shown after either variant, so the user cuts the paper before the dismiss action
                // runs.
                DialogUtils.showAlertWithAction(
                    this,
                    "REIMPRESION DE TICKET",
                    "Corte el ticket y de click en Aceptar.",
                    PrinterEnableOnDismiss.instance
                )
            }
        }
    }

    /**
     * The back key closes the screen without the confirmation the home button shows.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only the toolbar home item asks for confirmation; every item still falls through to the
        // default handling below.
        if (id == android.R.id.home) {
            AppUtils2.showConfirmDialog(
                this,
                resources.getString(R.string.exitsalir),
                ReprintTicketDismissCallback(this), true
            )
        }
        return super.onOptionsItemSelected(item)
    }
}
