/*
 * Runs the purse payment screen. On creation it reads the order amount, place id and tip flag from
 * the launching intent, then wires the currency inputs and tip buttons. It also starts an
 * affiliation lookup thread, creates the wallet device connection and stores the payment
 * credentials. A sale begins at the sale button, where a PIN dialog leads to readCard, and
 * callback classes that receive this activity handle the device replies. sale() turns the amount
 * and chosen tip into a total in cents, and the continue button hands the paid amount and tip back
 * to the caller once isPay is true.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Base64
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.bsdn900wallet.device.N900Device
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R
import com.newland.mtype.module.common.rfcard.RFCardModule

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

import common.internal.logging.Logger2

class SalePurseActivity : AppCompatActivity() {

    private var layout: LinearLayout? = null
    var inputMonto: EditText? = null
    var inputPropina: EditText? = null
    lateinit var n900Device: N900Device
    var llayout_propina: LinearLayout? = null
    var montoOrder: String? = null
    /**
     * Read by the continue button and the home action: while false, continue does nothing and home
     * asks the user to confirm leaving.
     */
    var isPay = false
    /**
     * Comes from the intent's "isPropina" extra; when false, sale() ignores every tip control.
     */
    var isPropina = false
    var isPurseWrite = false
    lateinit var rfCardModule: RFCardModule
    var rButtonPropina0: RadioButton? = null
    var rButtonPropina10: RadioButton? = null
    var rButtonPropina15: RadioButton? = null
    var rButtonPropina20: RadioButton? = null
    var rButtonOtro: RadioButton? = null
    /**
     * Tip in currency units as last computed by sale(); it keeps its old value when no tip button
     * is checked, and it is returned to the caller as the "propina" extra.
     */
    var valorPropina = 0.0
    var valorConsumo = 0.0
    var barProgress = ProgressDialogHelper()
    var placeAffiliations: List<PlaceAffiliation> = ArrayList()
    var montoCalculoPropina = "0.00";
    /**
     * Two-decimal pattern, used to round percentage tips before they are parsed back into a
     * Double, and for the printed amounts and balances.
     */
    var decimalespropina = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US));
    /**
     * Whole-number pattern.
     */
    var decimales = DecimalFormat("0");
    var placeId: String? = ""
    /**
     * Divided by 100 when the result goes back to the caller, so it holds an amount in cents.
     */
    var montoPagado = ""

    /**
     * Strips surrounding whitespace and control characters, then every "$" and ","; for example "
     * $1,250.00 " becomes "1250.00".
     */
    private fun amountPay(imput: EditText): String {
        return imput.text.toString().trim { it <= ' ' }.replace("$", "").replace(",", "")
    }

    private fun configN900Purse() {
        val profileManager: ProfileManager = ProfileManager.getInstance()
        val payConfig = profileManager.getPaymentInfo()

        // Builds an HTTP Basic credential from "user:password"; Base64.NO_WRAP keeps the encoding
        // on one line with no line breaks before the value goes into the header.
        val authTokenBearer = "${payConfig.vaultValue0}:${payConfig.vaultValue1}".trim { it <= ' ' }
        val authTokenBearerBase64 = Base64.encodeToString(
            authTokenBearer.toByteArray(),
            Base64.NO_WRAP
        ).trim { it <= ' ' }
        // Stores the endpoint, merchant, terminal, branch and device ids and the Basic header with
        // the wallet, so later card calls can authenticate.
        BSDn900Wallet.saveRallavikCardInfo(
            "https://api.payments.example/pagos/",
            payConfig.apiKey,
            payConfig.vaultValue7,
            payConfig.vaultValue0,
            payConfig.vaultValue3,
            payConfig.vaultValue4,
            payConfig.vaultValue1,
            "Basic $authTokenBearerBase64"
        )
    }

    private fun getAffiliation(placeId: String) {
        // Chooses the affiliate type ids by device kind, and the lookup runs on its own thread so
        // onCreate does not block.
        val affiliateTypeId = if (AppUtils.isN900Device()) "PTP,ATP" else "PTE,ATE"
        val apiThread = AffiliationSaveThread(this, placeId, affiliateTypeId)
        apiThread.start()
    }

    private fun initPropina() {
        llayout_propina = findViewById(R.id.layout_propina)
        rButtonPropina0 = findViewById(R.id.rb_propina0)
        rButtonPropina10 = findViewById(R.id.rb_propina10)
        rButtonPropina15 = findViewById(R.id.rb_propina15)
        rButtonPropina20 = findViewById(R.id.rb_propina20)
        rButtonOtro = findViewById(R.id.rb_otro)
        inputPropina = findViewById(R.id.input_totalPropina)
        inputPropina!!.addTextChangedListener(CurrencyTextWatcher(inputPropina!!))
        inputPropina!!.setText(Editable.Factory.getInstance().newEditable("0.00"))
        // Each listener checks its own button and clears the other four, so at most one tip option
        // is checked when sale() reads them.
        rButtonPropina0!!.setOnClickListener(
            View.OnClickListener {
                rButtonPropina0!!.isChecked = true
                rButtonPropina10!!.isChecked = false
                rButtonPropina15!!.isChecked = false
                rButtonPropina20!!.isChecked = false
                rButtonOtro!!.isChecked = false
            })
        rButtonPropina20!!.setOnClickListener(
            View.OnClickListener {
                rButtonPropina0!!.isChecked = false
                rButtonPropina10!!.isChecked = false
                rButtonPropina15!!.isChecked = false
                rButtonPropina20!!.isChecked = true
                rButtonOtro!!.isChecked = false
            })
        rButtonPropina10!!.setOnClickListener(
            View.OnClickListener {
                rButtonPropina0!!.isChecked = false
                rButtonPropina10!!.isChecked = true
                rButtonPropina15!!.isChecked = false
                rButtonPropina20!!.isChecked = false
                rButtonOtro!!.isChecked = false
            })
        rButtonPropina15!!.setOnClickListener(
            View.OnClickListener {
                rButtonPropina0!!.isChecked = false
                rButtonPropina10!!.isChecked = false
                rButtonPropina15!!.isChecked = true
                rButtonPropina20!!.isChecked = false
                rButtonOtro!!.isChecked = false
            })
        rButtonOtro!!.setOnClickListener(
            View.OnClickListener {
                rButtonPropina0!!.isChecked = false
                rButtonPropina10!!.isChecked = false
                rButtonPropina15!!.isChecked = false
                rButtonPropina20!!.isChecked = false
                rButtonOtro!!.isChecked = true
            })
    }

    fun readCard(pin: String) {
        // Powers the RF card and reads its serial; the PIN is passed into SaleRallavikCardResponse so it
        // can be used once the serial arrives.
        BSDn900Wallet.getInstance().getOnPowerRFCardSerial(SaleRallavikCardResponse(this, pin))
    }

    fun showDialogBalance(saldo:String) {

        UtilActivity.dialogBalancePurse(saldo, this, object : UtilActivity.PrintListener {
            override fun resultDialog(result: Any) {
                try {
                    PrinterManager.init(
                        this@SalePurseActivity,
                        "1.0",
                        "1"
                    )
                    TicketPrinter.printerReady = false

                    val userManager = ProfileManager.getInstance();

                    var text = userManager.userName + "\n";
                    text += DateHelper.currentDisplayDateTime() + "\n\n"
                    text += "       Cargo exitoso\n";
                    // The balance arrives in cents: "12399" is printed as 123.99.
                    val saldo:Double = saldo.toDouble() /100;
                    TicketPrinter.printPlainText(text, "Saldo actual: $ " + decimalespropina.format(saldo) + "\n", "");

                } catch (ex:Exception) {
                    Logger2.e("PrintTPV", ex.message)

                }
            }
        })

    }

    fun initN900() {
        // Creates the wallet with a ConnectDeviceResponse bound to this activity; no reference to
        // it is kept here.
        BSDn900Wallet(this, ConnectDeviceResponse(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_purse)
        val appBar: Toolbar = findViewById(R.id.toolbar)
        val title = findViewById<TextView>(R.id.bartitle)
        layout = findViewById<LinearLayout>(R.id.fondo)
        setSupportActionBar(appBar)
        val actionBar = supportActionBar
        AppUtils2.configureActionBar(actionBar)
        title.text = "MONEDEROS"
        appBar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(appBar, layout, 1)
        AppUtils2.runStartupChecks(this)
        // The intent must carry extras, and "placeId" must be non-null because getAffiliation uses
        // it with !!.
        montoOrder = this.intent.extras!!.getString("monto")
        placeId = this.intent.extras!!.getString("placeId")
        isPropina = this.intent.extras!!.getBoolean("isPropina", false)
        inputMonto = findViewById(R.id.txtMonto)
        inputMonto!!.addTextChangedListener(CurrencyTextWatcher(inputMonto!!))
        // Pre-fills the amount field; the currency watcher is attached first, so it also sees this
        // initial text.
        inputMonto!!.text = Editable.Factory.getInstance().newEditable(montoOrder)
        findViewById<Button>(R.id.sale).setOnClickListener {
            //LEER TARJETA AQUI
            PasswordConfirmDialogHelper.solicitarNipTarjeta(
                this@SalePurseActivity, object : PasswordConfirmDialogHelper.OnPasswordConfirmedListener {
                    override fun onPasswordConfirmed(password: String?) {
                        // The listener treats the confirmed PIN as non-null.
                        readCard(password!!)
                    }

                    override fun onPasswordCancelled() {}
                })
        }
        findViewById<Button>(R.id.saleBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Only finishes when a payment has been recorded; otherwise the tap is ignored.
                if (isPay) {

                    // montoPagado "143750" becomes 1437.5, sent as the string "1437.5".
                    val montoPja = montoPagado.toDouble()/100
                    val returnIntent = Intent()
                    returnIntent.putExtra("Sale", true)
                    returnIntent.putExtra("amount",montoPja.toString());
                    returnIntent.putExtra("propina", valorPropina);

                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }
        })

        findViewById<Button>(R.id.back).setOnClickListener(PurseCancelClickListener(this))
        initPropina()

        // Starts the affiliation thread, then builds the wallet connection and saves the
        // credentials in that order.
        getAffiliation(placeId!!)

        initN900()
        configN900Purse()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            // Leaving asks for confirmation only before payment; after payment the user is told to
            // press continue so the result reaches the caller.
            if (!isPay) {
                AppUtils2.showConfirmDialog(
                    this,
                    resources.getString(R.string.exitsalir),
                    SalePurseDialogListener(this),
                    true
                )
            } else {
                Toast.makeText(this, "Presione continuar", Toast.LENGTH_SHORT).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun readRFCard() {
        // Reads the card's plain-text data; ReadBalanceResponse receives the result.
        BSDn900Wallet.getInstance().readPlainTextRFCard(ReadBalanceResponse(this))
    }

    // Devuelve el importe total (consumo mas propina) en centavos
    fun sale(): Double {
        // Both the consumption and the percentage tips are derived from the same cleaned amount
        // text.
        val monto = amountPay(inputMonto!!)
        valorConsumo = amountPay(inputMonto!!).toDouble()
        var importe = monto.toDouble()
        if (isPropina) {
            // Takes the first checked option; "Otro" reads the typed tip field, and with nothing
            // checked the previous valorPropina stays.
            valorPropina = if (rButtonPropina0!!.isChecked) {
                0.0
            } else if (rButtonPropina10!!.isChecked) {
                montoCalculoPropina = amountPay(inputMonto!!)
                val tmpMontoCal = montoCalculoPropina.toDouble() * 0.10
                // For 1250.00 at 10%, 125.0 formats to "125.00" and parses back as 125.0.
                decimalespropina.format(tmpMontoCal).toDouble()
            } else if (rButtonPropina15!!.isChecked) {
                montoCalculoPropina = amountPay(inputMonto!!)
                val tmpMontoCal = montoCalculoPropina.toDouble() * 0.15
                decimalespropina.format(tmpMontoCal).toDouble()
            } else if (rButtonPropina20!!.isChecked) {
                montoCalculoPropina = amountPay(inputMonto!!)
                val tmpMontoCal = montoCalculoPropina.toDouble() * 0.20
                decimalespropina.format(tmpMontoCal).toDouble()
            } else if (rButtonOtro!!.isChecked) {
                amountPay(inputPropina!!).toDouble()
            } else {
                valorPropina
            }
            importe += valorPropina
        }
        // Converts to cents: 1250.00 plus a 187.50 tip gives 1437.5, returned as 143750.0.
        importe *= 100
        return importe
    }

    /**
     * Metodo para realizar una venta con rallavik card. con el folio de la tarjeta y el nip.
     */
    fun saleRallavikCard(folio:String, pin:String, total:String, transactionIdentifier:String, origen:String) {
        // Shows the progress dialog before the wallet call; SalePurseCardResponse receives the
        // sale outcome.
        barProgress.show(this, false)
        BSDn900Wallet.getInstance().saleRallavikCard(folio, pin, total, transactionIdentifier, origen, SalePurseCardResponse(this))
    }
}
