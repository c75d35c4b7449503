/*
 * Screen that registers a gift or purse card for a terminal, identified by the serial number,
 * modality and place id it receives in its intent. onCreate binds the form and, for modality "3",
 * fills a spinner from locally stored vault cards and fetches place affiliations in the
 * background. Pressing accept validates the inputs, shows a progress dialog and requests a token.
 * saverGiftCard then builds a TerminalConfig, in cents for modality "3", and sends it to the
 * cloud. On success it stores a local BovedaCard, and for a charged modality "3" card it also
 * creates a voucher activity and posts a purchase record.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import app.drawable.ScannerManager

import com.belreto.en.RallaVikToDo.application.CardTypeLabels
import com.belreto.en.RallaVikToDo.application.ReceiptFormatter
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.montos.event.MountEstanzaResponse
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.BusinessInfo
import com.belreto.en.RallaVikToDo.pagos.model.PayMonto
import com.belreto.en.RallaVikToDo.pagos.model.PaymentReceipt
import com.belreto.en.RallaVikToDo.pagos.model.TerminalConfig
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UiUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R

import java.text.DecimalFormat
import java.util.Locale
import java.util.TimeZone

class CreatePurseActivity : AppCompatActivity() {
    var inputAliasGift: EditText? = null
    var inputPinGift: EditText? = null
    var inputFolioGift: EditText? = null
    var inputCodigoGift: TextView? = null
    var bsdScan: ScannerManager? = null
    var imgCheck: ImageView? = null
    var rdbGroup: RadioGroup? =null
    var rdbUseDay: RadioButton? = null
    var rdbUseWeek: RadioButton? = null
    var rdbUseMonth: RadioButton? = null
    var rdbAmountMinimun: RadioButton? = null
    var rdbConcurrent: RadioButton? = null
    var rdbWeekly: RadioButton? = null
    var rdbMonthly: RadioButton? = null
    var spinner: Spinner? = null
    var inputactivationPin: TextView? = null
    var inputPinMaster: TextView? = null
    var inputLimtAmount: TextView? = null
    var inputAmountMinum: EditText? = null
    var inputRefillAmount: TextView? = null
    /**
     * Shared progress dialog: getToken shows it, and both callbacks of saveCardGift dismiss it.
     */
    var barProgress = ProgressDialogHelper()
    var serialNumber = ""
    var modalityTypeCatId = ""
    /**
     * Vault cards whose descriptions fill the spinner; a selected description is later used as the
     * lookup key into the vault card table.
     */
    var lisTarjetas: List<BovedaCard> = ArrayList()
    /**
     * The "0" pattern has no decimal places, so cent values such as 1250.0 are sent as "1250".
     */
    var decimales = DecimalFormat("0")
    /**
     * Stays empty until the asynchronous getPlaceAffiliation request succeeds, and saverGiftCard
     * reads whatever it holds at that moment.
     */
    var placeAffiliations = ArrayList<PlaceAffiliation>()
    /**
     * Written while building the business info in saverGiftCard and read again when the purchase
     * record is posted after the save succeeds.
     */
    var afiliationNumbre = ""
    var placeId=""

    /**
     * The explicit finish also runs when saverGiftCard calls this after a successful save, which
     * closes the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_purse)
        val titleTextView = findViewById<TextView>(R.id.bartitle)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        UiUtils.configureActionBar(supportActionBar)
        titleTextView.text = resources.getString(R.string.asignar)
        var fondo =findViewById<LinearLayout>(R.id.fondo)
        var tema = ThemeBackgroundHelper(toolbar,fondo,5)
        UiUtils.runStartupChecks(this)
       inputAliasGift = findViewById(R.id.inputAliasGift)
        inputPinGift = findViewById(R.id.inputPinGift)
        inputFolioGift = findViewById(R.id.inputFolioGift)
        inputCodigoGift = findViewById(R.id.inputCodigoGift)
        inputactivationPin =findViewById(R.id.inputactivationPin)
        imgCheck = findViewById(R.id.img_check)
        inputRefillAmount =findViewById(R.id.inputRefillAmount)
       var layoutPay = findViewById<LinearLayout>(R.id.layoutPay)
        // These three extras are required, because the non-null assertions throw if the launching
        // intent omits any of them.
        this.serialNumber = intent.getStringExtra("serialNumber")!!
        this.modalityTypeCatId = intent.getStringExtra("modalityTypeCatId")!!
        this.placeId = intent.getStringExtra("placeId")!!
        spinner = findViewById(R.id.spinner);
        var layoutActivacion = findViewById<LinearLayout>(R.id.layoutActivacion)
        // Only modality "3" shows the activation and payment sections, loads the card list and
        // fetches affiliations.
        if(modalityTypeCatId=="3"){
            layoutActivacion.visibility=View.VISIBLE
            layoutPay.visibility=View.VISIBLE
            // Loads every stored vault card of type "0", and each card's description becomes one
            // spinner entry.
            lisTarjetas = DatabaseHelper.getBovedaCardTable().getAllType("0");
            val items: ArrayList<String> = ArrayList<String>()
            for (ba in lisTarjetas) {

                items.add(ba.getDescription())
            }

            // With no matching cards the spinner keeps no adapter, and a confirm dialog using
            // CreditCardDialogListener is shown in its place.
            if (items.size > 0) {
                val arrayAdapter: ArrayAdapter<*> = ArrayAdapter<String>(
                    getApplicationContext(),
                    R.layout.spinner_item,
                    items
                )
                arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
                spinner!!.setAdapter(arrayAdapter)
            } else {

                val message = resources.getString(R.string.nocards)
                UiUtils.showConfirmDialog(
                    this@CreatePurseActivity,
                    message,
                    CreditCardDialogListener(this@CreatePurseActivity),
                    false
                )
                }
            // Only the part of placeId before the first dash is sent, so "123-abc" becomes "123";
            // a value without a dash is sent whole.
            getPlaceAffiliation(placeId.split("-")[0])
        }
        rdbUseDay=findViewById(R.id.rdbUseDay)
        rdbUseWeek=findViewById(R.id.rdbUseWeek)
        rdbUseMonth=findViewById(R.id.rdbUseMonth)
        rdbAmountMinimun=findViewById(R.id.rdbAmountMinimun)
        rdbConcurrent=findViewById(R.id.rdbConcurrent)
        rdbGroup=findViewById(R.id.rdbgConcurrent)
        inputAmountMinum = findViewById(R.id.inputAmountMinum)
        // Both listeners receive this activity so they can react to the choice between a
        // minimum-amount recharge and a recurring one.
        rdbAmountMinimun!!.setOnClickListener(MinimumAmountClickListener(this))
        rdbConcurrent!!.setOnClickListener(ConcurrentClickListener(this))
        rdbWeekly=findViewById(R.id.rdbWeekly)
        rdbMonthly=findViewById(R.id.rdbMonthly)
        inputPinMaster=findViewById(R.id.inputPinMaster)
        inputLimtAmount=findViewById(R.id.inputLimtAmount)
    }

    /**
     * Inflates the meeting menu, whose aceptar item starts validation and saving.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button does not leave at once: it asks for confirmation through
            // CreatePurseBackListener.
            android.R.id.home ->{
                val message = resources.getString(R.string.exitsalir)
                UiUtils.showConfirmDialog(
                    this@CreatePurseActivity,
                    message,
                    CreatePurseBackListener(this),
                    true
                )
            }

            R.id.aceptar -> {
                // Checks that apply only to modality "3" run first, and each returns false early
                // after its toast, so later checks and the save are skipped.
                if (modalityTypeCatId.equals("3")) {

                    if (inputactivationPin!!.getText().toString().length == 0) {
                        Toast.makeText(this, "Agregue Pin de activacion", Toast.LENGTH_SHORT).show()
                        return false
                    }
                    if (inputLimtAmount!!.getText().toString().length == 0) {
                        Toast.makeText(this, "Agregue el monto de recarga ", Toast.LENGTH_SHORT).show()
                        return false
                    }
                    if (inputRefillAmount!!.getText().toString().length == 0) {
                        Toast.makeText(this, "Agregue el monto de relleno", Toast.LENGTH_SHORT).show()
                        return false
                    }
                    // The minimum amount is required only when the minimum-amount option is
                    // checked, because saverGiftCard parses it only in that case.
                    if(rdbAmountMinimun!!.isChecked){
                        if(inputAmountMinum!!.getText().toString().length == 0){
                            Toast.makeText(this,"Agregue el monto minimo de recarga",Toast.LENGTH_SHORT).show()
                            return false
                        }

                    }
                }

                // Common fields are checked in order (alias, pin, then folio) and only the first
                // empty one is reported; only when all three are filled does the save start.
                if (inputAliasGift!!.getText().toString().length == 0) {
                    Toast.makeText(this, "Agregue un alias", Toast.LENGTH_SHORT).show()
                } else if (inputPinGift!!.getText().toString().length == 0) {
                    Toast.makeText(this, "Agregue un pin", Toast.LENGTH_SHORT).show()
                } else if (inputFolioGift!!.getText().toString().length == 0) {
                    Toast.makeText(this, "Introduzca el folio de la tarjeta", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    getToken()
                }
            }


            else -> {
            }
        }
        // Reached for every path except the early modality "3" validation failures.
        return super.onOptionsItemSelected(item)
    }


    /**
     * First step of saving: it shows a non-cancellable progress dialog and asks CloudApi for a
     * token, passing the result handling to CreatePurseTokenCallback together with this activity.
     */
    fun getToken(){
        barProgress.show(this@CreatePurseActivity, false)
        val cloudApi = CloudApi.getInstance()
       cloudApi.getToken(CreatePurseTokenCallback(this@CreatePurseActivity))
    }

    /**
     * Builds the TerminalConfig from the form with type 3 and the alias, customer name, user id,
     * serial number, pin and folio, then posts it with the token and the vault id.
     */
    fun saverGiftCard(token:String) {
        var aliasGift=inputAliasGift!!.text.toString()
        var customerName = ProfileManager.getInstance().userName
        var jidUuid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
        var pinGift = inputPinGift!!.text.toString()
        var folioGift = inputFolioGift!!.text.toString()

        var gitcadEntitu= TerminalConfig(3,aliasGift,customerName,jidUuid,serialNumber, pinGift,folioGift)
        // For modality "3" a sale, the master-card fields and an automatic recharge configuration
        // are added to the config.
        if(modalityTypeCatId.equals("3")){
            var paymentMonto= PayMonto()
            paymentMonto.saleType= "2"
            // Amounts are sent to the service in cents
            if(inputAmountMinum!!.getText().toString().length == 0){
                paymentMonto.total="00"
            }
            else{
                // Text is multiplied by 100 and rounded to whole cents, for example "12.5" becomes
                // 1250.0 and then "1250".
                paymentMonto.total = decimales.format((inputAmountMinum!!.getText().toString().toDouble()) * 100.toDouble())

            }

            var profileManager = ProfileManager.getInstance()
            val payConfig = profileManager.paymentInfo
            // The vault user number becomes the sale origin, and the non-null assertion requires a
            // loaded pay configuration.
            paymentMonto.origen=payConfig!!.vaultValue7

            paymentMonto.transactionIdentifier=AppUtils.randomId()
            val vaultCardTable = DatabaseHelper.getBovedaCardTable()
            // Finds the stored card whose key matches the selected spinner text, which is a card
            // description.
            var cardAlias =vaultCardTable.get(spinner!!.getSelectedItem().toString())

            if(cardAlias.startTime.equals("AMEX")){

            } else{

                var businessInfo:BusinessInfo?=null
                // Only "PTE" affiliations are used, and if several exist the last one overwrites
                // the earlier values. If none exist, or the list has not arrived yet, businessInfo
                // stays null.
                for (pl in placeAffiliations) {
                    if(pl.affiliationType=="PTE") {
                        businessInfo=BusinessInfo()
                        businessInfo!!.affiliationNumber=pl.affiliationNumber
                        afiliationNumbre =pl.affiliationNumber
                        businessInfo!!.currencyCode=pl.currencyCode
                        businessInfo!!.fiid=pl.fiid
                        businessInfo!!.logicalNetwork=pl.logicalNetwork
                        // Left-pads the name with spaces to 22 characters, so "Cafe" becomes 18
                        // spaces followed by "Cafe"; names of 22 characters or more are unchanged.
                        businessInfo!!.businessName=String.format("%1\$" + 22 + "s", pl.businessName)
                        businessInfo!!.businessCity=pl.businessCity
                        businessInfo!!.businessStateCode=pl.businessStateCode
                        businessInfo!!.businessCountryCode=pl.businessCountryCode
                        businessInfo!!.businessTypeCode=pl.businessTypeCode
                        businessInfo!!.placeId=AppUtils.appendCpSuffix(pl.placeId)
                    }
                }
                paymentMonto.businessInfo=businessInfo
                gitcadEntitu!!.setSale(paymentMonto)
            }

            // Defaults to 1 when none of the day, week or month options is checked.
            var autoRechargeCatId=1
            if(rdbUseDay!!.isChecked){
                autoRechargeCatId=1
            }
            else  if(rdbUseWeek!!.isChecked){
                autoRechargeCatId=2
            }
            else  if(rdbUseMonth!!.isChecked){
                autoRechargeCatId=3
            }


            // If neither the minimum-amount nor the recurring option is checked, the recharge type
            // and limit type stay unset on this object.
            var autoRecharge=TerminalConfig.AutoRechargeConfig()
            if(rdbAmountMinimun!!.isChecked){
                autoRecharge.setAutomaticRechargeTypeCatId("1")
                // Safe to parse here because the accept handler rejects an empty minimum amount
                // whenever this option is checked.
                autoRecharge.setMinAmount(decimales.format(inputAmountMinum!!.getText().toString().toDouble()*100))
            }
            else if(rdbConcurrent!!.isChecked){
                autoRecharge.setAutomaticRechargeTypeCatId("2")

                // If the recurring option is checked but neither weekly nor monthly is chosen,
                // limitTypeCatId is left unset.
                if(rdbWeekly!!.isChecked){
                    autoRecharge.setLimitTypeCatId("2")
                }else if(rdbMonthly!!.isChecked){
                    autoRecharge.setLimitTypeCatId("3")
                }
            }
            autoRecharge.setRefillAmount(decimales.format(inputRefillAmount!!.getText().toString().toDouble()*100))
            gitcadEntitu.setActivationPin(inputactivationPin!!.getText().toString())
            gitcadEntitu.setPinMaster(inputPinMaster!!.getText().toString())
            gitcadEntitu.setMasterTypeCatId("1")
            gitcadEntitu.setLimitTypeCatId(autoRechargeCatId.toString())
            // Limit amount in cents, for example "200" becomes 20000.0 and then "20000".
            gitcadEntitu.setAmountLimit(decimales.format((inputLimtAmount!!.getText().toString().toDouble()* 100).toDouble()))
            // The master alias is the same selected description that was used for the card lookup
            // above.
            gitcadEntitu.setAliasMaster(spinner!!.getSelectedItem().toString())
            gitcadEntitu.setAutomaticRecharge(autoRecharge)
            gitcadEntitu.setJidUuidMaster(ProfileManager.getInstance().user.jid!!.asEntityBareJidString())

        }
        val cloudApi = CloudApi.getInstance()
        val payConfig = ProfileManager.getInstance().paymentInfo
        cloudApi.saveCardGift(gitcadEntitu,token,payConfig.vaultValue0, object : CloudApi.ResultCallback {
            override fun onFailed(error: String?) {
                barProgress.dialog.dismiss()
                Toast.makeText(this@CreatePurseActivity, error, Toast.LENGTH_SHORT).show()
            }
            override fun onFinished(result:Any?) {

                // The success result is expected to be a MountEstanzaResponse, and any other type
                // makes the cast throw.
                var response= result as MountEstanzaResponse
                var alias:String=gitcadEntitu.customerName
                var name: String =gitcadEntitu.alias
                var lastModification =AppUtils.currentTimeMillis()
                var dateApp = AppUtils.currentTimeMillis()
                var placeId =response.digitalWallet.placeId
                var modalityType=modalityTypeCatId.toInt()
                var amount =response.balance.balance
                var uuid=""
                // The local record gets an empty uuid, the place id from the response's digital
                // wallet, the response balance, and the activity's modality parsed as an integer.
                var bovedaCard= BovedaCard(uuid,alias,name, "1",1,0,
                    lastModification,dateApp,"",placeId,"",modalityType,amount)


                // The card is stored before the receipt is built, so it is saved even if building
                // the receipt fails later.
                DatabaseHelper.getBovedaCardTable().insert(bovedaCard)
                // A receipt is built only for modality "3" and only when the response includes a
                // transaction.
                if(modalityTypeCatId.equals("3") && response.transactionModel != null){
                    // The transaction amount arrives in cents, so "1250" becomes 12.5 here and
                    // "12.50" in the receipt line below.
                    val nuesAmount=(response!!.transactionModel.messageObject.amount.toDouble() / 100.00)

                    var receiptAmount: String = resources.getString(R.string.searchpay_amount) + String.format("%.2f", nuesAmount) + "\n"
                    receiptAmount += resources.getString(R.string.searchpay_autorization_code) + response.transactionModel.messageObject.authorizationCode + "\n"
                    receiptAmount += resources.getString(R.string.searchpay_trace_number) + response.transactionModel.messageObject.traceNumber
                    val customerName: String = ProfileManager.getInstance().userName
                    val amountText = Math.round(100 * nuesAmount).toString()
                    // Turns the double back into whole cents by rounding: 100 * 12.5 gives
                    // "1250", which the split leaves whole, and index 0 is used.
                    val amountCents = amountText.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var cardDigits=response.transactionModel.messageObject.cardDigits
                    var uuuid = AppUtils.randomUuid()
                    var subject = "Voucher: "+inputAliasGift!!.text.toString()

                    // Creates the voucher activity with fixed identifiers and the receipt text;
                    // the new uuid links it to the bitmap rendered below.
                    UtilActivity.createActivityGeneric(subject, "47934E47-52AD-4B49-AB3F-CF7005837782", uuuid, "ECE2AC46E-6B29-11E8-ADC0-FA7AE01BBEBC", "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F", false, receiptAmount)
                    val cardTypeName = CardTypeLabels.getCardTypeName(
                        response!!.transactionModel.card!!.type
                    )

                    val cardInfo =cardTypeName + "/" + response.transactionModel.card.bank + "/" + response.transactionModel.card.brand
                    val text = ReceiptFormatter.buildReceiptText(
                        customerName,
                        amountCents!![0],
                        response.transactionModel.messageObject.traceNumber,
                        response.transactionModel.messageObject.authorizationCode,
                        response.transactionModel.affiliation.name,
                        response.transactionModel.affiliation.number,
                        response.transactionModel.affiliation.address,
                        response.transactionModel.affiliation.city,
                        cardDigits,
                        cardInfo!!.uppercase(Locale.getDefault())
                    )
                    // Renders the formatted receipt at text size 12 as a bitmap stored under the
                    // same uuid as the voucher activity.
                    UtilActivity.textAsBitmap(text, 12f,  -0x1000000,this@CreatePurseActivity,uuuid,false)
                    // The this@CreatePurseActivity qualifier is needed because a local placeId
                    // from the response shadows the field; the purchase uses the intent's place
                    // id.
                    sendMovilPurcharse(this@CreatePurseActivity.placeId,afiliationNumbre,
                        response.transactionModel.messageObject.authorizationCode!!,
                        response.transactionModel.messageObject.traceNumber!!,cardDigits!!,
                        nuesAmount, response.transactionModel.card.bank!!,
                        response.transactionModel.card.brand!!,response.transactionModel.card.type!!)

                }

                // The dialog is dismissed and the screen closed only after a successful save; on
                // failure it stays open with the error shown.
                barProgress.dialog.dismiss()
                onBackPressed()
            }
        })
    }

    /**
     * Requests both "PTE" and "ATE" affiliation types for the place, and on success replaces the
     * whole list. A failure is shown to the user and leaves the previous list, which may still be
     * empty.
     */
    fun getPlaceAffiliation(placeId:String){

        val cloudApi = CloudApi.getInstance()
        cloudApi.getPlaceAffiliationTypes(placeId,"PTE,ATE",object : CloudApi.ResultCallback {
            override fun onFailed(error: String?) {
                Toast.makeText(this@CreatePurseActivity, error, Toast.LENGTH_LONG).show()
            }
            override fun onFinished(result:Any?) {
                placeAffiliations =result as ArrayList<PlaceAffiliation>

            }
       })
    }

    /**
     * Posts a purchase record for the charge just made, and both its success and failure results
     * are ignored.
     */
    fun sendMovilPurcharse(placeId:String,afiliationNumbre:String,autorizationCode:String,traceNumber:String,cardDigts:String,
                           amount:Double,bank:String,brand:String,tenderType:String){

                // Only the segment before the first dash of the place id is sent.
                val sPlaceId = placeId.split("-")
                val timeZone = TimeZone.getDefault()
                // Two-decimal total, so 12.5 becomes "12.50"; the decimal separator follows the
                // default locale.
                val importeTotal: String = String.format("%.2f", amount)

                var profileManager = ProfileManager.getInstance()
                val payConfig = profileManager.paymentInfo
                val vaultUserNumber = payConfig!!.vaultValue7
                val JUuid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
                val customerName= ProfileManager.getInstance().userName
                // Besides the transaction data, the record carries the user's vault number, id and
                // name, the device's default time zone id, fixed currency and channel values, and
                // a UTC timestamp.
                val payReceipt = PaymentReceipt(
                    afiliationNumbre,
                    importeTotal,
                    brand,
                    bank,
                    autorizationCode,
                    traceNumber,
                    vaultUserNumber,
                    cardDigts,
                    "ECOMMERCE",
                    JUuid,
                    customerName,
                    sPlaceId[0],
                    timeZone.id,
                    "MXN",
                    "Moneda Nacional",
                    "ECOMMERCE",
                    tenderType,
                    AppUtils.utcTimestampMillis()
                )
                val cloudApi = CloudApi.getInstance()
               cloudApi.postPurchase(payReceipt, object : CloudApi.ResultCallback {
                   override fun onFailed(error: String?) {

                   }
                   override fun onFinished(result: Any?) {

                   }
        })
    }
}
