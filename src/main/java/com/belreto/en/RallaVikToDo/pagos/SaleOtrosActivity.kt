/*
 * Takes a payment in a form other than CASH or PROSA and hands it back as an activity result.
 * onCreate reads the amount, place, optional form code and folio from the launching intent, fills
 * the fields, then loads the place's payment forms into the spinner. On saleBack, the selected
 * description is mapped back to its code. A MEMBERSHIP code first checks the folio through
 * MembershipCallback, and any other code returns at once. Both paths return the same extras.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.waiter.model.PaymentType
import com.belreto.qbitsapp.todo.cams.R
import kotlin.jvm.internal.Ref

class SaleOtrosActivity : AppCompatActivity() {
    var inputMonto: EditText? = null
    var inputFolio: EditText? = null
    var montoOrder: String? = null
    var spinner: Spinner? = null
    private var  layout: LinearLayout? = null
    var placeId: String? = ""
    var listTyPayments = ArrayList<PaymentType>()
    var barProgress = ProgressDialogHelper()
    var payFormCode = ""
    var folio = ""

    /**
     * Trims characters up to ' ' from both ends, then removes every $ and comma, so " $1,234.50 "
     * becomes "1234.50".
     */
    fun amountPay(imput: EditText): String {
        val sValue = imput.text.toString()
        var monto: String
        var startPos = 0
        var endPos = sValue.length - 1
        // trim characters <= ' ' from both ends
        var startFound = false
        // startPos first moves to the first non-blank character, then endPos walks back. If all
        // characters are blank, or the text is empty, startPos passes endPos and subSequence
        // returns nothing.
        while (startPos <= endPos) {
            val ch: Char = if (!startFound) sValue[startPos] else sValue[endPos]
            val isWhitespace = ch <= ' '
            if (!startFound) {
                if (isWhitespace == false) {
                    startFound = true
                } else {
                    startPos++
                }
            } else {
                if (isWhitespace == false) break
                endPos--
            }
        }
        monto = sValue.subSequence(startPos, endPos + 1).toString()
        monto = monto.replace("\$", "")
        monto = monto.replace(",", "")

        return monto
    }

    /**
     * Shows the progress dialog and fetches the place's forms. The spinner shows only
     * descriptions, and listTyPayments stays the lookup table the click handler uses to find
     * codes.
     */
    fun getPaymentFormByPlace(placeId: String) {
        barProgress.show(this@SaleOtrosActivity, false)
        CloudApi.getInstance().getPaymentForms(placeId, object : CloudApi.ResultCallback {
            // The activity is closed without setting a result.
            override fun onFailed(message: String?) {
                barProgress.getDialog().dismiss()
                Toast.makeText(this@SaleOtrosActivity, message, Toast.LENGTH_SHORT).show()
                onBackPressed()
            }

            override fun onFinished(result: Any?) {
                listTyPayments = result as ArrayList<PaymentType>
                val typPayment: MutableList<String> = ArrayList()
                // With a preset form code, only that one form is offered. Without one, every form
                // except CASH and PROSA is listed.
                if(payFormCode.isNotEmpty()) {
                    val payForm = listTyPayments.firstOrNull { it.code == payFormCode  }
                    payForm?.apply {
                        typPayment.add(this.description!!)
                    }
                } else{
                    listTyPayments.forEach {
                        if(it.code != "CASH" && it.code != "PROSA") typPayment.add(it.description!!)
                    }
                }

                // If nothing qualified, no new adapter is set and the spinner keeps what it had.
                if (typPayment.size>0) {
                    val dataAdapter = ArrayAdapter(this@SaleOtrosActivity.applicationContext, R.layout.spinner_item, typPayment)
                    dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
                    spinner!!.adapter = dataAdapter
                }
                barProgress.getDialog().dismiss()
            }

        })
    }

    /**
     * Always ends the activity; the fetch-failure path uses this to leave the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_otros)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<TextView>(R.id.bartitle)
        layout = findViewById(R.id.fondo)

        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        title.setText("PAGOS")
        toolbar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(toolbar,layout,1)
        AppUtils2.runStartupChecks(this)

        val intent = intent
        // Extras must be present. placeId must also be non-null for the fetch at the end of
        // onCreate.
        montoOrder = intent.extras!!.getString("monto")
        placeId = intent.extras!!.getString("placeId")
        payFormCode = intent.extras!!.getString("paymentFormCode", "")
        folio= intent.extras!!.getString("folio", "")
        inputMonto = findViewById<EditText>(R.id.txtMonto)
        // The watcher is attached before setText, so the initial amount passes through it as well.
        inputMonto!!.addTextChangedListener(CurrencyTextWatcher(inputMonto!!))
        inputMonto!!.setText(Editable.Factory.getInstance().newEditable(montoOrder))
        inputFolio = findViewById<EditText>(R.id.inputFolio)
        inputFolio!!.setText(folio)
        spinner = findViewById<Spinner>(R.id.spinner)

        val back: Button = findViewById<Button>(R.id.saleBack)
        back.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Nothing happens while the folio is empty.
                if(inputFolio!!.text.toString().length>0) {
                    val spinnerSelectedItem = spinner!!.selectedItem.toString()
                    // The ref lets MembershipCallback read the code found here. It stays empty
                    // when no description matches; when several forms share a description, the
                    // last one wins.
                    var traceRef = Ref.ObjectRef<String>()
                    traceRef.element ="" // busqueda relativa al texto dentro del spinner
                    listTyPayments.forEach { if(it.description == spinnerSelectedItem) traceRef.element = it.code!! }

                    if(traceRef.element == "MEMBERSHIP"){
                        // busqueda del id de miembro
                        barProgress.show(this@SaleOtrosActivity, false)
                        // The folio is looked up as a client of this place, and the callback
                        // either finishes the activity or shows a toast.
                        CloudApi.getInstance().searchClients(placeId,inputFolio!!.text.toString(),MembershipCallback(this@SaleOtrosActivity,traceRef))
                    }else{
                        val intent = Intent()
                        intent.putExtra("Sale", true)
                        intent.putExtra("amount", amountPay(inputMonto!!))
                        // The folio itself is the authorization code, while traceNumber carries
                        // the payment form code.
                        intent.putExtra("authorizationCode", inputFolio!!.text.toString())
                        intent.putExtra("traceNumber", traceRef.element)
                        intent.putExtra("transactionIdentifier", "TRANSACTION")
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        })

        // Called after the button is wired, so the spinner fills only when the fetch reports back.
        getPaymentFormByPlace(placeId!!)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home asks for confirmation through SaleOtrosDialogListener, and the item still
                // passes on to super.
                AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir), SaleOtrosDialogListener(this), true)
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
