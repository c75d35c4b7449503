/*
 * Runs the NFC purse (monedero) screen on an N900 terminal: activating cards, checking balances
 * and recharging. onCreate wires three buttons to listener classes and starts a background
 * affiliation lookup. It then initializes BSDn900Wallet and stores the wallet endpoint and
 * credentials. Card operations go through readCard, which reads the card serial and then routes to
 * a balance query or a charge. Each wallet call shows barProgress and passes its result to a
 * handler class that receives this activity. Scanner callbacks chain through listener classes and
 * report back via writeLog and writeResult on the UI thread.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.drawable.ScannerManager
import app.license.manager.LicenseManager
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
import common.internal.logging.Logger2
import java.text.DecimalFormat

class NFCPagosActivity : AppCompatActivity() {

    private lateinit var layout: LinearLayout
    internal lateinit var n900Device: N900Device
    internal lateinit var rfCardModule: RFCardModule

    var bsdScan: ScannerManager? = null
    var estadoEscaner: Boolean = false
    internal var placeAffiliations: List<PlaceAffiliation> = ArrayList()
    var barProgress = ProgressDialogHelper()
    /**
     * Two-decimal format for showing amounts in currency units on printed tickets.
     */
    var decimales = DecimalFormat("0.00")
    /**
     * Whole-number format used to send amounts to the wallet in cents, for example 1250.
     */
    var decimalesBoveda = DecimalFormat("0")
    var uuid = ""
    var isPurseWrite = false
    /**
     * Request code checked in onActivityResult; only results with this code and RESULT_OK are
     * read.
     */
    var RESULT_SALE = 10002
    var montoRecarga = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nfcpagos)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tv = findViewById<TextView>(R.id.bartitle)
        layout = findViewById(R.id.fondo) as LinearLayout

        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        tv.text = "MONEDEROS"
        toolbar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(toolbar, layout, 1)
        AppUtils2.runStartupChecks(this)

        val btActivation = findViewById<Button>(R.id.btActivation)
        val btBalance=findViewById<Button>(R.id.btBalance)
        val btRecarga=findViewById<Button>(R.id.btRecargas)

        btActivation.setOnClickListener(ActivationClickListener(this))
        btBalance.setOnClickListener(BalanceClickListener(this))
        btRecarga.setOnClickListener(ChargePurseClickListener(this))
        // Assigning purses to contacts
        findViewById<Button>(R.id.btAsignar).setOnClickListener { startActivity(Intent(this, PurseActivity::class.java)) }
        // bsdScan is created here, so startScan and disconnectDevice, which use !!, must only run
        // after onCreate.
        bsdScan = ScannerManager(this)

        val lm = LicenseManager.getInstance()
        val user = lm.license
        val jid = user.alarm
        // The affiliation lookup runs on its own thread, using the string form of the licensed
        // user's jid end time as its place id.
        getAffiliation(jid.getEndTime().toString())

        this.initN900()
        this.configN900Purse()
    }

    //region N900 platform related
    fun initN900() {
        //initializing N900 platform
        BSDn900Wallet(this, WalletInitHandler(this))
    }

    fun writeLog(msg: String) {
        // Posted with runOnUiThread so that scanner and wallet callbacks arriving on other threads
        // can update views.
        runOnUiThread(LogRunnable(msg))
    }

    fun writeResult(msg: String) {
        runOnUiThread(PurseActivationTask(this, msg))
    }

    fun startScan() {
        // Starts the scanner chain. After connecting, ActivityScanListener initializes the scan
        // head, ScanSessionListener scans, and ScanResultListener2 reports the result and
        // disconnects; an error at any step is logged and the device is disconnected.
        bsdScan!!.connectDevice(ActivityScanListener(this))
    }

    fun disconnectDevice() {
        bsdScan!!.disconnectDevice(ScanResultListener(this))
    }
    fun hideScan() {
        // The null check lets onBackPressed call this even when no scanner was created.
        if (bsdScan != null) {
            bsdScan!!.stopScan(NfcResultHandler(this))
        }
    }

    /**
     * Reads the card serial first. For typeAction 2 it queries the balance, passing amount in the
     * pin position. For typeAction 3 it converts amount to cents: "12.50" gives 1250.0, then
     * "1250", and the card is charged. Any other value does nothing, and read errors show a toast.
     */
    fun readCard(typeAction: Int, amount: String) {
        BSDn900Wallet.getInstance().getOnPowerRFCardSerial(object : BSDn900Wallet.RallavikCardResponse {

            override fun onFinish(serialNumber: String?) {
                if (typeAction == 2) {
                    getBalanceRallavikCard(serialNumber!!, amount)
                } else if (typeAction == 3) {
                    val montoDecimal = amount.toDouble() * 100
                    val monto = decimalesBoveda.format(montoDecimal)
                    chargeRallavikCard(serialNumber!!, monto)
                }
            }

            override fun onError(error: String?) {
                Toast.makeText(this@NFCPagosActivity, error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun readRFCard(sector: Int, block: Int, typeAction: Int) {

    }

    private fun configN900Purse() {
        val pm = ProfileManager.getInstance()
        val paymentInfo = pm.paymentInfo
        val production = "https://transfer.wallet.example/pagos/"
        // The two vault values are joined as user:password, trimmed and Base64 encoded to build an
        // HTTP Basic Authorization value; Base64.NO_WRAP keeps the encoding on one line, with no
        // line breaks.
        val rallavikPwd = paymentInfo.vaultValue0 + ":" + paymentInfo.vaultValue1 //usuario:password
        var baseEncode = Base64.encodeToString(rallavikPwd.trim { it <= ' ' }.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        baseEncode = "Basic " + baseEncode.trim { it <= ' ' }
        // The vault fields are not passed in index order, so keep the argument order that
        // saveRallavikCardInfo expects when changing them.
        BSDn900Wallet.saveRallavikCardInfo(
                production,
                paymentInfo.apiKey,
                paymentInfo.vaultValue7,
                paymentInfo.vaultValue0,
                paymentInfo.vaultValue3,
                paymentInfo.vaultValue4,
                paymentInfo.vaultValue1,
                baseEncode)
    }

    fun activateRallavikCard(folio: String, pin: String, customerName: String) {
        // Each wallet call shows barProgress first, and its handler class receives this activity
        // so it can reach the screen when the response arrives.
        barProgress.show(this, false)
        BSDn900Wallet.getInstance().activateRallavikCard(folio, pin, customerName, NfcActivationResponse(this))
    }

    fun getBalanceRallavikCard(folio: String, pin: String) {
        barProgress.show(this, false)
        BSDn900Wallet.getInstance().getBalanceRallavikCard(folio, pin, BalanceResponseHandler(this))
    }

    fun chargeRallavikCard(cardId: String, amount: String) {
        barProgress.show(this, false)
        BSDn900Wallet.getInstance().chargeRallavikCard(cardId, amount, RallavikCardResponseHandler(this))
    }

    fun chargeAcknowledgeRallavikCard(uuid: String) {
        // Acknowledges a charge by the uuid that the charge returned; unlike the other wallet
        // calls, it shows no progress dialog.
        BSDn900Wallet.getInstance().chargeAcknowledgeRallavikCard(uuid, NfcChargeResponse(this))
    }

    /**
     * The balance arrives in cents: "1250" becomes 12.5 and prints as "Saldo: $ 12.50". Any parse
     * or print failure is caught and logged under "PrintTPV", so the dialog callback never throws.
     */
    fun showDialogBalance(balance: String) {
        UtilActivity.dialogBalancePurse(balance, this, object : UtilActivity.PrintListener {
            override fun resultDialog(qsEntity: Any) {
                try {
                    PrinterManager.init(this@NFCPagosActivity, "1.0", "1")
                    TicketPrinter.printerReady = false
                    val pm = ProfileManager.getInstance()
                    var mensaje = pm.getUserName() + "\n"
                    mensaje += DateHelper.currentDisplayDateTime() + "\n\n"
                    mensaje += "       Consulta de saldo\n"
                    val saldoBB = java.lang.Double.parseDouble(balance) / 100
                    TicketPrinter.printPlainText(mensaje, "Saldo: $ " + decimales.format(saldoBB) + "\n", "")
                } catch (e: Exception) {
                    Logger2.log("PrintTPV", e.message)
                }
            }
        })
    }


    //endregion

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The toolbar home button asks for confirmation through NfcExitDialogCallback instead
            // of closing the screen directly.
            android.R.id.home -> AppUtils2.showConfirmDialog(this, this.resources.getString(R.string.exitsalir), NfcExitDialogCallback(this), true)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        // Calls initN900 again on every restart, which creates a new wallet with a new
        // WalletInitHandler.
        this.initN900()
    }

    private fun getAffiliation(placeId: String) {
        var terminales = ""
        // The terminal codes passed to the affiliation thread depend on whether AppUtils reports
        // an N900 device.
        terminales = if (AppUtils.isN900Device()) {
            "PTP,ATP"
        } else {
            "PTE,ATE"
        }
        val bt = NfcBusinessInfoThread(this, placeId, terminales)
        bt.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for RESULT_SALE is read, and data is assumed non-null in that
        // case.
        if (requestCode == RESULT_SALE && resultCode == Activity.RESULT_OK) {
            val traceCode = data!!.getStringExtra("traceNumber")
            val authCode = data.getStringExtra("authorizationCode")
            val uuid = data.getStringExtra("transactionIdentifier")
            val amount = data.getStringExtra("amount")
            val cardNumber = data.getStringExtra("cardDigits")

        }
    }

    override fun onBackPressed() {
        // While estadoEscaner is true, a back press only stops the scanner and clears the flag;
        // the next back press closes the screen.
        if (estadoEscaner) {
            this.hideScan()
            estadoEscaner = false
        } else {
            super.onBackPressed()
            finish()
        }

    }
}
