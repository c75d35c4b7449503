/*
 * Lets the user enter an amount, sends it to a web payment page and shows the charge result on a
 * card. onCreate wires up the views, a currency watcher on the amount field and the accept button.
 * The button builds a gateway URL and opens WebPayActivity for a result under request code 50001.
 * onActivityResult then reads the JSON that page returns and fills in or hides the result rows.
 * The launch intent must carry an "aliasM" string extra.
 */
package com.belreto.en.RallaVikToDo.pagos.adapters

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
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
import androidx.cardview.widget.CardView

import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.WebPayActivity
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

import java.text.DecimalFormat

import org.json.JSONException
import org.json.JSONObject

class AmountTransactionActivity : AppCompatActivity() {
    /**
     * Readable from outside but only set here, once in onCreate from the inputAmount view.
     */
    var amountInput: EditText? = null
        private set
    private var cardResponse: CardView? = null
    private var bankText: TextView? = null
    private var authText: TextView? = null
    private var referenceText: TextView? = null
    private var folioText: TextView? = null
    private var cardText: TextView? = null
    private var amountText: TextView? = null
    private var responseText: TextView? = null
    private var acceptButton: Button? = null
    private var aliasM = ""
    private val formatter = DecimalFormat("0")
    private val helper = ProgressDialogHelper()
    private var placeArrayList: ArrayList<PlaceAffiliation> = ArrayList()

    private var creditRadio : RadioButton? = null
    private var debitRadio : RadioButton? = null
    private  var visaRadio : RadioButton? = null
    private var masterRadio : RadioButton? = null
    /**
     * Merchant name taken from the last successful payment result; starts empty.
     */
    private  var merchantText = ""

    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_amount_transaction_)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val bartitle = findViewById<TextView>(R.id.bartitle)
        val fondo : LinearLayout = findViewById(R.id.fondo) as LinearLayout
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(getSupportActionBar())
        bartitle.text = "OPERACION"
        toolbar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(toolbar,fondo,1)
        AppUtils2.runStartupChecks(this)

        amountInput = findViewById(R.id.inputAmount)
        val textfield = amountInput!!
        // The watcher is attached before the initial "0.0" is set, so that starting text also
        // passes through it.
        amountInput!!.addTextChangedListener(CurrencyTextWatcher(textfield))
        amountInput!!.setText(Editable.Factory.getInstance().newEditable("0.0"))
        cardResponse = findViewById(R.id.cardResponse)

        val intent = intent
        val extras = intent.extras
        // Both the extras bundle and the aliasM value are forced non-null, so launching without
        // them throws here.
        aliasM = extras!!.getString("aliasM")!!
        bankText = findViewById(R.id.txtBanco)
        authText = findViewById(R.id.txtAutorization)
        referenceText = findViewById(R.id.txtReferencia)
        folioText = findViewById(R.id.txtFolio)
        cardText = findViewById(R.id.txtCard)
        amountText = findViewById(R.id.txtAmount)
        responseText = findViewById(R.id.txtResponse)
        creditRadio = findViewById(R.id.rbCredito)
        debitRadio = findViewById(R.id.rbDebito)
        visaRadio = findViewById(R.id.rbVisa)
        masterRadio = findViewById(R.id.rbMaster)
        acceptButton = findViewById(R.id.btaceptar)
        acceptButton!!.setOnClickListener(View.OnClickListener {
           // Dollar signs and thousands separators are removed before parsing, so "$1,250.50"
           // becomes "1250.50", which parses to 1250.5 and passes the positive check.
           val amount = amountInput!!.getText().toString().trim().replace("$", "").replace(",", "")
            if (amount.toDouble()>0) {
                // A fresh random folio is made on every tap, so each attempt goes out as a
                // separate payment request.
                val folio = AppUtils.randomHex16()
                val jid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
                val email = ProfileManager.getInstance().user.email
                // The query string carries the folio, the cleaned amount, and the user's jid and
                // email.
                val url = "https://api.payments.example/cloud/pay-gateway/procom/request?gateway=YOUR_GATEWAY_ID&description=recargas&folio=${Uri.encode(folio)}&amount=${Uri.encode(amount)}&jid=${Uri.encode(jid)}&email=${Uri.encode(email)}"
                val postUrl = url
                val j = Intent(this, WebPayActivity::class.java)
                j.putExtra("titulo", "PAGOS")
                j.putExtra("postUrl", postUrl)
                // The gateway's status check is asked with the folio and client id of the request.
                j.putExtra("folio", folio)
                j.putExtra("clienteId", "YOUR_GATEWAY_ID")
                j.putExtra("cookie", "")
                // onActivityResult matches request code 50001 to recognise this payment's answer.
                startActivityForResult(j, 50001)
            } else {
                Toast.makeText(this,"Ingrese un monto",Toast.LENGTH_SHORT).show()
            }
        })
        // The result card stays hidden until a payment returns.
        cardResponse!!.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 50001) {
            // The card is made visible before the result code is checked; only the last branch
            // hides it again.
            cardResponse!!.visibility = View.VISIBLE
            if (resultCode == RESULT_OK) {
                // The page returns its result as a JSON string in the extraData extra; a null data
                // intent throws on the non-null assertion.
                val extras = data!!.getStringExtra("extraData")
                try {
                    val jsonObject = JSONObject(extras)

                    // The bank row is filled from the "address" key. Each getString throws
                    // JSONException if its key is absent, and that skips every update below.
                    val bank = jsonObject.getString("address")
                   val amount = jsonObject.getString("total")
                    val reference = jsonObject.getString("refNum")
                   val authorization = jsonObject.getString("auth")
                   val folio = jsonObject.getString("folio")
                   val card = jsonObject.getString("card")
                    val merchantPaymentGateway = jsonObject.getString("merchant")
                    merchantText = merchantPaymentGateway

                    // The rows are shown again because an earlier canceled result may have hidden
                    // them.
                    bankText!!.visibility = View.VISIBLE
                    authText!!.visibility = View.VISIBLE
                    referenceText!!.visibility = View.VISIBLE
                    folioText!!.visibility = View.VISIBLE
                    cardText!!.visibility = View.VISIBLE
                    amountText!!.visibility = View.VISIBLE


                    responseText!!.text = "CARGO EXITOSO"
                    bankText!!.text = "Banco:  " + bank
                    authText!!.text = "Autorizacion: " + authorization
                    referenceText!!.text = "Referencia: " + reference
                    folioText!!.text = "Folio: " + folio
                    // The "card" value is appended after a fixed masked prefix.
                    cardText!!.text = "Tarjeta: **** **** **** " + card
                    amountText!!.text = "Monto: $ " + amount

                    // The selected card options are only read here
                    if (debitRadio!!.isChecked || creditRadio!!.isChecked) {
                    }
                    if (visaRadio!!.isChecked) {
                    } else if (masterRadio!!.isChecked) {
                    }

                } catch (jsonError: JSONException) {
                    // A malformed response leaves the card as it is
                }


            } else if (resultCode == RESULT_CANCELED) {
                // A canceled payment keeps the card visible with a failure message and hides every
                // detail row.
                responseText!!.text = "OPERACION NO EXITOSA"
                bankText!!.visibility = View.GONE
                authText!!.visibility = View.GONE
                referenceText!!.visibility = View.GONE
                folioText!!.visibility = View.GONE
                cardText!!.visibility = View.GONE
                amountText!!.visibility = View.GONE
            } else {
                // Any other result code hides the whole card.
                cardResponse!!.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            // The home button asks for confirmation first; the call to super still runs for every
            // menu item.
            AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir), BackOnSuccessListener(this), true)
        }
        return super.onOptionsItemSelected(item)
    }

}
