/*
 * Runs a wallet top-up paid by a stored card. At startup the screen fills a spinner with stored
 * cards and requests the place's affiliations. The accept action requests a token, and the payment
 * is built and sent with it in configPay. A successful charge then sends the recharge and a
 * purchase record, and saves a voucher entry with a ticket image under the same uuid. Fields such
 * as placeId, aliasMonedero, placeAffiliations and afiliationNumbre carry state between these
 * steps, so onCreate must set them before configPay runs.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.belreto.en.RallaVikToDo.application.CardTypeLabels
import com.belreto.en.RallaVikToDo.application.ReceiptFormatter
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.adapters.AmountTransactionActivity
import com.belreto.en.RallaVikToDo.pagos.model.BusinessInfo
import com.belreto.en.RallaVikToDo.pagos.model.Card
import com.belreto.en.RallaVikToDo.pagos.model.PayMonto
import com.belreto.en.RallaVikToDo.pagos.model.Payment
import com.belreto.en.RallaVikToDo.pagos.model.PaymentReceipt
import com.belreto.en.RallaVikToDo.pagos.model.RechargeRequest
import com.belreto.en.RallaVikToDo.pagos.model.Transaction
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R

import java.text.DecimalFormat
import java.util.Locale
import java.util.TimeZone

class RecargaActivity : AppCompatActivity() {
    var inputPin: EditText? = null
    var inputRefillAmount: EditText? = null
    var spinner: Spinner? = null

    var alias = ""
    /**
     * Only cards of type "0" from the local card table; their descriptions fill the spinner.
     */
    var lisTarjetas: List<BovedaCard> = ArrayList()
    var barProgress = ProgressDialogHelper()
    /**
     * configPay reads this list to pick the "PTE" affiliation; AffiliationsCallback is given this
     * activity when the affiliations are requested.
     */
    var placeAffiliations = ArrayList<PlaceAffiliation>()
    /**
     * Set inside configPay's affiliation loop and read later in onFinished, so it holds the last
     * "PTE" number found.
     */
    var afiliationNumbre = ""
    var placeId = ""
    var aliasMonedero = ""
    /**
     * The "0" pattern prints whole numbers only, with no decimal separator, rounding any fraction
     * (half-even by default).
     */
    var decimales = DecimalFormat("0")

    fun configPay(token: String, totalPagar: String) {
        // The card is looked up by the spinner's selected text, so card descriptions act as keys
        // into the card table.
        val bovedaCard = DatabaseHelper.getBovedaCardTable()[spinner!!.selectedItem.toString()]
        val card = Card()
        card.setAlias(bovedaCard.getDescription())
        val profileManagerInstance = ProfileManager.getInstance()
        card.setJidUuid(profileManagerInstance.getUser().jid!!.asEntityBareJidString())
        card.setPin(inputPin!!.text.toString())
        // Band is set to true only for status 1; for any other status setBand is not called.
        if (bovedaCard.getStatus() == 1) {
            card.setBand(true)
        }
        val sale = PayMonto()
        sale.setSaleType("2")
        // total in cents, integer part only
        val decimal = Regex("\\.").split(decimales.format(totalPagar.toDouble() * 100).toString())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
        sale.setTotal(decimal[0])
        val profileManagerInstance1 = ProfileManager.getInstance()
        val pagosRecord = profileManagerInstance1.getPaymentInfo()
        // The same vault value 7 is later sent as macAddress in sendMovilPurcharse.
        sale.setOrigen(pagosRecord.getVaultValue7())
        var tid = AppUtils.randomId()
        // A 39-character id gets "A" appended so it reaches 40 characters; ids of any other length
        // pass unchanged.
        if (tid.length == 39) {
            tid = "${tid}A"
        }
        sale.setTransactionIdentifier(tid)
        // When the card's start time equals "AMEX", the card and sale are built but no payment
        // request is sent.
        if (bovedaCard.getStartTime() != "AMEX") {
            val businessInfo = BusinessInfo()
            // Only "PTE" entries are copied; with several, the last one wins, and with none
            // BusinessInfo stays unset and afiliationNumbre keeps its previous value.
            for (affiliation in placeAffiliations) {
                if (affiliation.getAffiliationType() == "PTE") {
                    afiliationNumbre = affiliation.getAffiliationNumber()
                    businessInfo.setAffiliationNumber(affiliation.getAffiliationNumber())
                    businessInfo.setCurrencyCode(affiliation.getCurrencyCode())
                    businessInfo.setFiid(affiliation.getFiid())
                    businessInfo.setLogicalNetwork(affiliation
                            .getLogicalNetwork())
                    // "%1$22s" right-aligns the name in at least 22 characters, e.g. "Gas Norte"
                    // (9) gets 13 leading spaces; longer names are not cut.
                    businessInfo.setBusinessName(String.format("%1$" + 22 + "s", affiliation
                            .getBusinessName()))
                    businessInfo.setBusinessCity(affiliation.getBusinessCity())
                    businessInfo.setBusinessStateCode(affiliation
                            .getBusinessStateCode())
                    businessInfo.setBusinessCountryCode(affiliation
                            .getBusinessCountryCode())
                    businessInfo.setBusinessTypeCode(affiliation.getBusinessTypeCode())
                    businessInfo.setPlaceId(affiliation.getPlaceId())
                }
            }
            sale.setBusinessInfo(businessInfo)
            val payment = Payment()
            payment.setCard(card)
            payment.setSale(sale)
            val profileManagerInstance2 = ProfileManager.getInstance()
            CloudApi.getInstance().setPayment(token, profileManagerInstance2.getPaymentInfo().getVaultValue0(),
                    payment, object : CloudApi.ResultCallback {
                // The progress dialog shown by getToken is dismissed here, and the server error is
                // shown as a toast.
                override fun onFailed(error: String?) {
                    barProgress.getDialog().dismiss()
                    Toast.makeText(this@RecargaActivity, error, Toast.LENGTH_SHORT).show()
                }

                override fun onFinished(response: Any?) {
                    val transaction = response as Transaction
                    // The returned amount is in cents, e.g. "12550" becomes 125.5; sendRecarga
                    // gets the raw cents string, while sendMovilPurcharse and the voucher text get
                    // this divided value.
                    val amount: Double = transaction.getMessageObject().amount.toDouble() / 100
                    // The recharge uses the place id with the suffix from appendCpSuffix; the
                    // purchase record below uses the plain placeId.
                    sendRecarga(token, AppUtils.appendCpSuffix(placeId), afiliationNumbre,
                            transaction.getMessageObject().authorizationCode,
                            transaction.getMessageObject().traceNumber,
                            transaction.getMessageObject().cardDigits,
                            transaction.getMessageObject().amount)
                    sendMovilPurcharse(placeId, afiliationNumbre, transaction.getMessageObject().authorizationCode,
                            transaction.getMessageObject().traceNumber,
                            transaction.getMessageObject().cardDigits,
                            amount,
                            transaction.getCard().bank,
                            transaction.getCard().brand,
                            transaction.getCard().type)
                    val msj = getString(R.string.searchpay_amount) + String.format("%.2f",
                            amount) + "\n" +
                            getString(R.string.searchpay_autorization_code) + transaction.getMessageObject().authorizationCode + "\n" +
                            getString(R.string.searchpay_trace_number) + transaction.getMessageObject().traceNumber
                    // One uuid ties the generic activity entry to the ticket bitmap created below.
                    val uuid = AppUtils.randomUuid()
                    UtilActivity.createActivityGeneric("Voucher: $aliasMonedero", "47934E47-52AD-4B49-AB3F-CF7005837782",
                            uuid, "ECE2AC46E-6B29-11E8-ADC0-FA7AE01BBEBC", "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F",
                            false, msj)
                    val reference = CardTypeLabels.getCardTypeName(transaction.getCard().type) + "/" + transaction.getCard().bank + "/" + transaction.getCard().brand
                    // The reference is card-type label, bank and brand joined with "/" and
                    // upper-cased in the default locale before it goes on the ticket.
                    val ticket = ReceiptFormatter.buildReceiptText(ProfileManager.getInstance().getUserName(), transaction.getMessageObject().getAmount(), transaction.getMessageObject().getTraceNumber(), transaction.getMessageObject().getAuthorizationCode(), transaction.getAffiliation().getAffiliationNumber(), transaction.getAffiliation().getBusinessName(), transaction.getAffiliation().getBusinessCity(),
                            transaction.getAffiliation().getBusinessStateCode(), transaction.getMessageObject().getCardDigits(),
                            reference.uppercase(Locale.getDefault()))
                    UtilActivity.textAsBitmap(ticket, 12f, Color.BLACK, this@RecargaActivity, uuid, false)
                }
            })
        }
    }

    /**
     * N900 devices request the "PTP,ATP" types; all other devices request "PTE,ATE".
     */
    fun getPlaceAffiliation(placeId: String) {
        var affiliationStrings = "PTE,ATE"
        if (AppUtils.isN900Device()) {
            affiliationStrings = "PTP,ATP"
        }
        CloudApi.getInstance().getPlaceAffiliationTypes(placeId, affiliationStrings, AffiliationsCallback(this@RecargaActivity))
    }

    fun getToken() {
        // The dialog opened here is dismissed in configPay's onFailed; RechargeTokenCallback receives
        // this activity to continue the flow.
        barProgress.show(this@RecargaActivity, false)
        CloudApi.getInstance().getToken(RechargeTokenCallback(this@RecargaActivity))
    }

    /**
     * Strips spaces, "$" and "," so the text can be parsed, e.g. " $1,250.00" becomes "1250.00".
     */
    fun montos(inputMonto: EditText): String {
        val totalMonto = inputMonto.text.toString()
        return totalMonto.trim().replace("$", "").replace(",", "")
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recarga)
        val title = findViewById<TextView>(R.id.bartitle)
        val mToolBar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mToolBar)
        AppUtils2.configureActionBar(supportActionBar)
        title.text = resources.getString(R.string.asignar)
        val mLinearLayoutBackground = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(mToolBar, mLinearLayoutBackground, 5)
        AppUtils2.runStartupChecks(this)
        spinner = findViewById<Spinner>(R.id.spinner)
        val extras = intent.extras
        // Both extras are required; a missing one throws. Only the part before the first "-" is
        // kept, e.g. "123-abc" gives "123", and an id with no dash is kept whole.
        placeId = extras!!.getString("placeId")!!.split("-")[0]
        aliasMonedero = intent.extras!!.getString("aliasM")!!
        lisTarjetas = DatabaseHelper.getBovedaCardTable().getAllType("0")
        val list: MutableList<String?> = ArrayList()
        for (activity5 in lisTarjetas) {
            list.add(activity5.getDescription())
        }
        // With no cards the spinner gets no adapter and a confirm dialog with CreditCardDialogListener is
        // shown instead.
        if (list.size > 0) {
            val spinnerArrayAdapter = ArrayAdapter(applicationContext,
                    R.layout.spinner_item, list)
            spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
            spinner!!.adapter = spinnerArrayAdapter
        } else {
            val msj = resources.getString(R.string.nocards)
            AppUtils2.showConfirmDialog(this, msj, CreditCardDialogListener(this), false)
        }
        inputPin = findViewById<EditText>(R.id.inputPin)
        inputRefillAmount = findViewById<EditText>(R.id.inputRefillAmount)
        // The same purse can be recharged through the web payment gateway instead.
        findViewById<Button>(R.id.btnPagoLinea).setOnClickListener {
            startActivity(Intent(this, AmountTransactionActivity::class.java).putExtra("aliasM", aliasMonedero))
        }
        // The watcher is attached before setText, so the initial "0.0" also passes through
        // CurrencyTextWatcher.
        inputRefillAmount!!.addTextChangedListener(CurrencyTextWatcher(inputRefillAmount))
        inputRefillAmount!!.setText(Editable.Factory.getInstance()
                .newEditable("0.0"))
        // Affiliations are requested last, after placeId has been parsed from the extras.
        getPlaceAffiliation(placeId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home asks for exit confirmation through RecargaExitDialogCallback; the accept item
            // starts the token and payment flow.
            android.R.id.home -> AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir),
                    RecargaExitDialogCallback(this), true)
            R.id.aceptar -> getToken()
        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }

    fun sendMovilPurcharse(placeId: String, afiliationNumbre: String, autorizationCode: String, traceNumber: String
                           , cardDigts: String, amount: Double, bank: String, brand: String, tenderType: String) {
        val timeZone = TimeZone.getDefault()
        // The decimal amount is sent with two places, e.g. 125.5 becomes "125.50".
        val transactionAmount = String.format("%.2f", amount)
        val profileManagerInstance = ProfileManager.getInstance()
        val macAddress = profileManagerInstance.getPaymentInfo().getVaultValue7()
        val profileManagerInstance1 = ProfileManager.getInstance()
        val customerId = profileManagerInstance1.getUser().jid!!.asEntityBareJidString()
        val profileManagerInstance2 = ProfileManager.getInstance()
        val customerName = profileManagerInstance2.getUserName()
        val timezone = timeZone.id
        val timestampIso = AppUtils.utcTimestampMillis()
        // Channel, currency code and currency name are fixed values; the timezone id comes from
        // the device default.
        val pago = PaymentReceipt(afiliationNumbre, transactionAmount, brand, bank, autorizationCode, traceNumber, macAddress, cardDigts, "ECOMMERCE",
                customerId, customerName, placeId, timezone, "MXN", "Moneda Nacional", "ECOMMERCE",
                tenderType, timestampIso

        )
        val cloudApi = CloudApi.getInstance()
        // The receipt is posted with an EmptyCallback, so the outcome does not change this
        // screen.
        cloudApi.postPurchase(pago, EmptyCallback())
    }

    fun sendRecarga(token: String, placeId: String, afiliationNumbre: String, autorizationCode: String, traceNumber: String
                    , cardDigts: String, amount: String) {
        val alias = aliasMonedero
        val profileManagerInstance = ProfileManager.getInstance()
        val customerId = profileManagerInstance.getUser().jid!!.asEntityBareJidString()
        // The amount arrives in cents as text; the "0" pattern drops any fraction, e.g. "12550"
        // stays "12550" and "12550.0" becomes "12550".
        val monto = decimales.format(amount.toDouble())
        val recarga = RechargeRequest(placeId, alias, customerId, monto, "2")
        val cloudApi = CloudApi.getInstance()
        // RechargeCallback receives this activity, the token and the transaction details for its
        // own handling of the result.
        cloudApi.setRecharge(recarga, token, RechargeCallback(this@RecargaActivity, afiliationNumbre,
                autorizationCode, traceNumber, cardDigts, token))
    }
}
