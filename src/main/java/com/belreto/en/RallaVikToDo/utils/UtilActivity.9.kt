package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.data.local.BovedaCardTable
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.Activity5
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness
import com.belreto.en.RallaVikToDo.pagos.model.Payment
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.waiter.adapter.ActionsWaiterAdapter
import com.belreto.en.RallaVikToDo.waiter.model.PlaceStatus
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat

/**
 * Lint's static-field-leak warning is suppressed for this object. Every dialog it builds holds the
 * caller's Context only inside local views and listeners.
 */
@SuppressLint("StaticFieldLeak")
object  UtilActivity {

    /**
     * Callback for dialogPayDistpacher. The first argument is categoryId on the card path and on
     * the generic cash path, but activtiyId on the activity "2" cash path.
     */
    interface PaymentListener {
        fun onPayment(categoryId: String, token: String, payment: Payment)
    }

    /**
     * Callback for dialogPayEfectivo. Failures send success = false, usually with an empty value;
     * successes send the amount or the validation code id as text.
     */
    interface BooleanResultListener {
        fun resultDialog(success: Boolean, message: String, value: String)
    }

    /**
     * Callback for dialogPayEfectivoPropina. received and tip are zero-padded strings of whole
     * cents; total is the amount field parsed as a Double.
     */
    interface CoordinatesListener {
        fun onCoordinates(received: String, tip: String, total: Double)
    }


    /**
     * Builds and shows the payment dialog for cash or card. Payment is reported once through
     * delegate, and the controls are then disabled so a second tap cannot send it again.
     */
    fun dialogPayDistpacher(context: Context,
                            totalPagar:String,
                            token:String,
                            afiliations: ArrayList<PlaceAffiliation>,
                            enableRadio: Boolean = false,
                            isTip: Boolean,
                            showImporte: Boolean,
                            categoryId:String,
                            activtiyId: String,
                            delegate: UtilActivity.PaymentListener){

        val dialogPay = Dialog(context, R.style.Theme_Dialog)
        dialogPay.setContentView(R.layout.dialog_pay_distpacher)

        val bovedaCardTable: BovedaCardTable = DatabaseHelper.getBovedaCard()
        val listActivity: List<Activity5> = bovedaCardTable.all

        // Card names are listed in the same order as listActivity, so indexOf on the spinner text
        // gives the card's position. Duplicate descriptions resolve to the first match.
        var listName: MutableList<String?> = ArrayList(10)
        for(activ in listActivity){
            listName.add(activ.description)
        }

        var currencyInput = false

        val spinnerCard = dialogPay.findViewById<Spinner>(R.id.spinner_tarjeta)

        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, listName)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerCard.adapter = adapter

        val input_pin  = dialogPay.findViewById<EditText>(R.id.input_pin)
        val total_monto = dialogPay.findViewById<TextView>(R.id.total)
        val total_importe = dialogPay.findViewById<EditText>(R.id.total_abono)
        val btn_pay = dialogPay.findViewById<Button>(R.id.button_pay)
        val rb_tarjeta: RadioButton = dialogPay.findViewById(R.id.rbutton_tarjeta)
        val rb_efectivo: RadioButton = dialogPay.findViewById(R.id.rButton_efectivo)
        val llayout_spiner: LinearLayout = dialogPay.findViewById(R.id.llayout_spiner)
        val llayout_pin: LinearLayout = dialogPay.findViewById(R.id.llayout_pin)
        val llayout_importe : LinearLayout = dialogPay.findViewById(R.id.llatyout_importe)
        val labelTitulo: TextView = dialogPay.findViewById(R.id.label_titulo)

        val radioGroup: RadioGroup = dialogPay.findViewById(com.belreto.bsdn900wallet.R.id.radio)

        val ll_propina: LinearLayout = dialogPay.findViewById(R.id.layout_propina)

        val rb_Propina0:RadioButton = dialogPay.findViewById(R.id.rb_propina0)
        val rb_Propina10:RadioButton = dialogPay.findViewById(R.id.rb_propina10)
        val rb_Propina15:RadioButton = dialogPay.findViewById(R.id.rb_propina15)
        val rb_Propina20: RadioButton = dialogPay.findViewById(R.id.rb_propina20)


        if (showImporte){
            llayout_importe.visibility = View.VISIBLE
            total_importe.addTextChangedListener(CurrencyTextWatcher(total_importe))
            // The field is filled only after the watcher is attached, so the initial total also
            // passes through CurrencyTextWatcher.
            total_importe.text = Editable.Factory.getInstance().newEditable("${totalPagar}")
        }else{
            llayout_importe.visibility = View.GONE
        }

        // Holds the tip amount, not a flag. It stays 0.0 until a tip option is tapped.
        var isPropina: Double = 0.0

        rb_Propina0.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                isPropina =0.0
                rb_Propina0.isChecked = true
            }


        })

        rb_Propina10.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // The tip is a share of totalPagar: for "200", 10% gives 20.0. A totalPagar that
                // is not numeric throws here.
                isPropina = totalPagar.toDouble() * 0.1
                rb_Propina10.isChecked = true

            }

        })

        rb_Propina15.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                isPropina = totalPagar.toDouble() * 0.15
                rb_Propina15.isChecked = true

            }

        })

        rb_Propina20.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                isPropina = totalPagar.toDouble() * 0.20
                rb_Propina20.isChecked = true


            }

        })


        if (enableRadio){
            radioGroup.visibility = View.VISIBLE
        }else{
            radioGroup.visibility = View.GONE
        }

        if (isTip){
            ll_propina.visibility = View.VISIBLE
        }

        rb_efectivo.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
              llayout_spiner.visibility = View.GONE
              llayout_pin.visibility = View.GONE
              llayout_importe.visibility = View.VISIBLE
              labelTitulo.text = "Detalle del recibido"
            }

        })

        rb_tarjeta.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                llayout_spiner.visibility = View.VISIBLE
                llayout_pin.visibility = View.VISIBLE
                labelTitulo.text = "Detalle del cobro"
                llayout_importe.visibility = View.GONE
            }

        })

        // Only the total is shown here; the payable amount sent in Payment comes from the fields
        // below.
        total_monto.setText("$ ${totalPagar}")

        btn_pay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {



                if (rb_efectivo.isChecked){
                    // In cash mode, activity "2" needs currencyInput to be set. Otherwise a toast
                    // is shown and the dialog stays open.
                    if (!currencyInput && activtiyId == "2"){
                        Toast.makeText(context, "Debe seleccionar el monto recibido", Toast.LENGTH_SHORT).show()
                        return
                    }else{
                        if (activtiyId == "2"){
                            val decimalFormat = DecimalFormat("0.00")
                            val inMonto = total_importe.text.toString().replace(",", ".")
                            val inPropina = isPropina

                            val resPropina = decimalFormat.format(inPropina)

                            // The received value includes the tip: 150.5 plus 15.05 is formatted
                            // as "165.55".
                            val resRecibi = decimalFormat.format(inMonto.toDouble() + inPropina)
                            Log.d("onPagar", " activityId $activtiyId rb_efectivo ${rb_efectivo.isChecked} currencyInput $currencyInput rb_tarjeta ${rb_tarjeta.isChecked} resRecibi $resRecibi  resPropina $resPropina ")
                            // tipoPago is "01" only for cash with currencyInput set; every other
                            // case sends "04".
                            delegate.onPayment(activtiyId,token, Payment(tipoPago = if (rb_efectivo.isChecked && currencyInput )"01" else "04", recibi = resRecibi,  propina = resPropina))
                            // Inputs and the button are disabled before dismissing, so a repeated
                            // tap cannot report the payment twice.
                            total_importe.isEnabled = false
                            rb_tarjeta.isEnabled = false
                            rb_efectivo.isEnabled = false
                            btn_pay.isEnabled = false
                            dialogPay.dismiss()
                            return
                        }
                        // Clears the flag for activities other than "2" before the generic branch
                        // checks it.
                        currencyInput = false
                    }
                }

                if(rb_efectivo.isChecked && currencyInput){
                    // Only the first stored card, index 0, continues. Any other selection, or a
                    // name not found (-1), only shows a toast.
                    when(listName.indexOf(spinnerCard.selectedItem.toString())){
                        0 ->  {
                            if (rb_efectivo.isChecked){
                                val decimalFormat = DecimalFormat("0.00")

                                val inMonto = (total_importe.text.toString()).replace(",", ".")
                                val inPropina = isPropina

                                val resPropina = decimalFormat.format(inPropina)
                                Log.d("UTIL", " monto $totalPagar import $inMonto")
                                val resRecibi = decimalFormat.format(inMonto.toDouble() + inPropina)
                                Log.d("onPagar", "value monto $resRecibi $inPropina ")
                                // Unlike the activity "2" path, this path reports categoryId and
                                // leaves the dialog open.
                                delegate.onPayment(categoryId,token, Payment(tipoPago = if (rb_efectivo.isChecked && currencyInput)"01" else "04", recibi = resRecibi,  propina = resPropina))
                                total_importe.isEnabled = false
                                rb_tarjeta.isEnabled = false
                                rb_efectivo.isEnabled = false
                                btn_pay.isEnabled = false
                            }
                        }
                        else -> {
                            Toast.makeText(context, "No hay una tarjeta seleccionada",Toast.LENGTH_SHORT).show()
                        }

                    }
                }else {
                    when(listName.indexOf(spinnerCard.selectedItem.toString())){
                        0 ->  {
                            if(rb_tarjeta.isChecked){

                                // Uses the first affiliation only. Its text is split on commas and
                                // the first field goes into Payment as the reference. An empty
                                // list makes first() throw NoSuchElementException.
                                val firstAfil = afiliations.first().afiliation
                                Log.d("AFIL", firstAfil)
                                val resultado = firstAfil.split(",")

                                Log.d("ONPAYMENT", " $activtiyId ")
                                Log.d("UTILACVITY", "categoria = $categoryId transactionReference ${resultado[0]}")
                                delegate.onPayment(categoryId, token, Payment(resultado[0], tipoPago = if (rb_efectivo.isChecked && currencyInput)"01" else "04"))
                                total_importe.isEnabled = false
                                rb_tarjeta.isEnabled = false
                                rb_efectivo.isEnabled = false
                                btn_pay.isEnabled = false
                            }
                        }
                        else -> {
                            // The toast is shown and the dialog stays open, so another card can be
                            // picked.
                            Toast.makeText(context, "No hay una tarjeta seleccionada",Toast.LENGTH_SHORT).show()
                            return
                        }

                    }
                return


                }
            }

        })


        // Touching outside closes the dialog without calling delegate.
        dialogPay.setCanceledOnTouchOutside(true)
        dialogPay.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogPay.show()
    }

    /**
     * Dialog for a cash payment or a discount. When descuento is true, the button text becomes
     * "Aplicar", and later branches test that text to tell the two modes apart.
     */
    fun dialogPayEfectivo(context: Context,
                          totalPagar:String,
                          descuento: Boolean,
                          listDiscout:ArrayList<PlaceStatus.StatusCode>,
                          delegate: UtilActivity.BooleanResultListener){


        val dialogPayEfectivo = Dialog(context, R.style.Theme_Dialog)
        dialogPayEfectivo.setContentView(R.layout.dialog_pay_efectivo)


        val layoutMonto: LinearLayout = dialogPayEfectivo.findViewById(R.id.layoutMonto)
        val layoutPorcentaje: LinearLayout = dialogPayEfectivo.findViewById(R.id.layoutPorcentaje)
        val rbMonto: RadioButton = dialogPayEfectivo.findViewById(R.id.rbMonto)
        val rbPorcentaje: RadioButton = dialogPayEfectivo.findViewById(R.id.rbPorcentaje)

        val inputPorcentaje: EditText= dialogPayEfectivo.findViewById(R.id.inputPorcentaje)

        var listNameCode : MutableList<String?> = ArrayList()

        for(code in listDiscout) {
            // The !! throws NullPointerException if any status code has no description.
            listNameCode.add(code.description!!)
        }

        val spinnerDescuentos: Spinner = dialogPayEfectivo.findViewById(R.id.spinnerDescuentos)

        val adapter = ArrayAdapter(context, R.layout.spinner_item, listNameCode)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinnerDescuentos.adapter = adapter

        val txt_maDiscount: TextView  = dialogPayEfectivo.findViewById(R.id.txt_abono)
        val txt_titleHeader: TextView = dialogPayEfectivo.findViewById(R.id.txt_titleHeader)
        val btn_pay = dialogPayEfectivo.findViewById<Button>(R.id.button_pay)
        if (descuento){
            txt_maDiscount.text = "Descuento por:"
            txt_titleHeader.text = "Detalle del descuento"
            btn_pay.text = "Aplicar"
        }




        rbMonto.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                layoutMonto.visibility = View.VISIBLE
                layoutPorcentaje.visibility = View.GONE

            }

        })

        rbPorcentaje.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                layoutMonto.visibility = View.GONE
                layoutPorcentaje.visibility = View.VISIBLE
            }

        })

        val total_abono = dialogPayEfectivo.findViewById<EditText>(R.id.total_abono)
        total_abono.addTextChangedListener(CurrencyTextWatcher(total_abono))
        total_abono.text = Editable.Factory.getInstance().newEditable("${totalPagar}")
        btn_pay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // An empty description counts as "nothing selected". The dialog reports failure
                // and closes.
                if (spinnerDescuentos.selectedItem.toString() == "") {
                    delegate.resultDialog(false, "No hay un descuento seleccionado", "")
                    dialogPayEfectivo.dismiss()
                    return
                }

                // In discount mode, the validationCode list of the selected status is used. The
                // loop breaks after one pass, so only the first code's description and id are
                // reported. An empty list gives no callback and leaves the dialog open.
                if (btn_pay.text.toString() == "Aplicar" ){
                    val fistItemList = listDiscout[listNameCode.indexOf(spinnerDescuentos.selectedItem.toString())].validationCode
                    for (item in fistItemList!!){

                        delegate.resultDialog(true, "${fistItemList.first().description}", "${fistItemList.first().id}")
                        dialogPayEfectivo.dismiss()
                        break
                    }
                }else{

                    // The spinner position decides the outcome: index 0 validates an amount, index
                    // 1 reports failure, and any other index reports failure with the first
                    // validation code description.
                    when (listNameCode.indexOf(spinnerDescuentos.selectedItem.toString())){
                        0 -> {
                            if (rbMonto.isChecked) {
                                // The amount may not exceed totalPagar. An equal amount is
                                // accepted.
                                if (total_abono.text.toString().replace(",", ".")
                                        .toDouble() > totalPagar.toDouble()
                                ) {
                                    delegate.resultDialog(
                                        false,
                                        "No puede abonar esa cantidad",
                                        ""
                                    )
                                    dialogPayEfectivo.dismiss()
                                    return
                                } else {
                                    if (btn_pay.text.toString() == "Aplicar" ){
                                        delegate.resultDialog(true, "Descuento por madreado", "${total_abono.text.toString()}")
                                        dialogPayEfectivo.dismiss()
                                    }else{
                                        delegate.resultDialog(true, "", total_abono.text.toString())
                                        dialogPayEfectivo.dismiss()
                                    }
                                }
                            } else {

                                // The percentage is capped at 20. Exactly 20 is allowed, and empty
                                // or non-numeric input throws.
                                if (inputPorcentaje.text.toString().toDouble() > 20.0) {
                                    delegate.resultDialog(
                                        false,
                                        "No puede aplicar más del 20%",
                                        ""
                                    )
                                    dialogPayEfectivo.dismiss()
                                    return
                                } else {
                                    // The discount is computed from the amount field: 500 / 100 *
                                    // 15 = 75.0, sent as the raw Double text.
                                    val porcentaje = (total_abono.text.toString()
                                        .replace(",", ".").toDouble() / 100) * inputPorcentaje.text.toString()
                                            .toDouble()
                                    if (btn_pay.text.toString() == "Aplicar" ){
                                        delegate.resultDialog(true, "Descuento por madreado", "$porcentaje")
                                    }else{
                                        delegate.resultDialog(true,"", "$porcentaje")
                                    }

                                    dialogPayEfectivo.dismiss()
                                    return
                                }
                            }

                        }

                        1 -> {
                            if (btn_pay.text.toString() == "Aplicar" ){
                                val fistItemList = listDiscout[listNameCode.indexOf(spinnerDescuentos.selectedItem.toString())].validationCode
                                delegate.resultDialog(false, "${fistItemList!!.first().description}", "")
                                dialogPayEfectivo.dismiss()
                            }else{
                                delegate.resultDialog(false, "", "")
                                dialogPayEfectivo.dismiss()
                            }
                        }



                        else -> {
                            val fistItemList = listDiscout[listNameCode.indexOf(spinnerDescuentos.selectedItem.toString())].validationCode
                            delegate.resultDialog(false, "${fistItemList!!.first().description}", "")
                            dialogPayEfectivo.dismiss()
                        }
                    }
                }



            }

        })
        dialogPayEfectivo.setCanceledOnTouchOutside(true)
        dialogPayEfectivo.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogPayEfectivo.show()

    }


    /**
     * Dialog for cash received plus tip. The total is editable only when masImporte is true.
     */
    fun dialogPayEfectivoPropina(context: Context,
                                 totalPagar:String,
                                 masImporte: Boolean,
                                 delegate: CoordinatesListener){


        val dialogPayEfectivoPropina = Dialog(context, R.style.Theme_Dialog)
        dialogPayEfectivoPropina.setContentView(R.layout.dialog_pay_efectivo_propina)

        val txt_maDiscount: TextView  = dialogPayEfectivoPropina.findViewById(R.id.txt_abono)
        val txt_titleHeader: TextView = dialogPayEfectivoPropina.findViewById(R.id.txt_titleHeader)
        val btn_pay = dialogPayEfectivoPropina.findViewById<Button>(R.id.button_pay)

        val total_recibi = dialogPayEfectivoPropina.findViewById<EditText>(R.id.total_recibi)
        total_recibi.addTextChangedListener(CurrencyTextWatcher(total_recibi))
        // The field starts at "0.0", and the button refuses a received value of exactly zero.
        total_recibi.text = Editable.Factory.getInstance().newEditable("0.0")

        val layoutPropina : LinearLayout = dialogPayEfectivoPropina.findViewById(R.id.layout_propina)

        val rb_propina0: RadioButton = dialogPayEfectivoPropina.findViewById(R.id.rb_propina0)
        val rb_propina5: RadioButton = dialogPayEfectivoPropina.findViewById(R.id.rb_propina5)
        val rb_propina10: RadioButton = dialogPayEfectivoPropina.findViewById(R.id.rb_propina10)
        val rb_propina15: RadioButton = dialogPayEfectivoPropina.findViewById(R.id.rb_propina15)
        val rb_Otro : RadioButton = dialogPayEfectivoPropina.findViewById(R.id.rb_otro)


        val total_Propina : EditText = dialogPayEfectivoPropina.findViewById(R.id.input_totalPropina)
        total_Propina.addTextChangedListener(CurrencyTextWatcher(total_Propina))
        total_Propina.text = Editable.Factory.getInstance().newEditable("0.0")


        rb_propina0.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                total_Propina.text = Editable.Factory.getInstance().newEditable("0.0")
            }

        })
        rb_propina5.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {

                // These options give fixed tip amounts, not percentages: 5.0, 10.0 or 15.0.
                val monto = 5.0
                total_Propina.text = Editable.Factory.getInstance().newEditable("$monto")

            }

        })


        rb_propina10.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val monto = 10.0
                total_Propina.text = Editable.Factory.getInstance().newEditable("$monto")
            }

        })

        rb_propina15.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                val monto = 15.0
                total_Propina.text = Editable.Factory.getInstance().newEditable("$monto")
            }

        })


        rb_Otro.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // "Otro" only enables the tip field. The amount is whatever the user types there.
                total_Propina.isEnabled = true
            }


        })



        val decimalFormat = DecimalFormat("0.00")

        val total_abono = dialogPayEfectivoPropina.findViewById<EditText>(R.id.total_abono)
        total_abono.addTextChangedListener(CurrencyTextWatcher(total_abono))
        total_abono.text = Editable.Factory.getInstance().newEditable("${totalPagar}")
        // Without masImporte, the amount stays fixed at totalPagar.
        if (!masImporte) total_abono.isEnabled = false
        btn_pay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

            val text_recobi = total_recibi.text.toString().replace(",", ".").toDouble()

            // Stops the payment when nothing has been entered for the amount received.
            if (text_recobi == 0.0){
                Toast.makeText(context, "Ingrese el monto recibido", Toast.LENGTH_LONG).show()
                return
            }

            val totalDescuento = total_abono.text.toString().replace(",",".")

            // Tip amount taken from the selected tip option
            val propina = when {
                rb_propina0.isChecked -> 0.0
                rb_propina5.isChecked || rb_propina10.isChecked || rb_propina15.isChecked || rb_Otro.isChecked ->
                    total_Propina.text.toString().replace(",", ".").toDouble()
                else -> 0.0
            }

            // The tip becomes whole cents with a "0000" prefix: 12.5 gives "12.50", then "1250",
            // then "00001250". Both separators are stripped so the result does not depend on the
            // locale.
            val tipo = "0000" + decimalFormat.format(propina).replace(".", "").replace(",", "")

            // The received value sent includes the tip: 100.0 plus 12.5 gives "000011250".
            val recibido = text_recobi + propina
            val recibidoVal = "0000${decimalFormat.format(recibido).replace(".","").replace(",","")}"
            delegate.onCoordinates(recibidoVal, tipo, totalDescuento.toDouble())
            dialogPayEfectivoPropina.dismiss()

            }

        })

        val layoutParams = WindowManager.LayoutParams()
        // The current attributes are copied before the size is changed, so the theme's other
        // window settings are kept. The dialog spans the full width and wraps its height.
        layoutParams.copyFrom(dialogPayEfectivoPropina.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogPayEfectivoPropina.window!!.attributes = layoutParams
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialogPayEfectivoPropina.window!!.setDimAmount(0F)
        dialogPayEfectivoPropina.setCanceledOnTouchOutside(true)
        dialogPayEfectivoPropina.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogPayEfectivoPropina.show()

    }

    /**
     * Read-only dialog that lists the given CalculatorBusiness entries. Nothing is reported back
     * to the caller.
     */
    fun dialogPaymentsWaiter(context: Context,
                             calculatorBusinessList: List<CalculatorBusiness>){

        val dialogInformation = Dialog(context, R.style.Theme_Dialog)
        dialogInformation.setContentView(R.layout.dialog_payments_waiter)

        val recycler : RecyclerView = dialogInformation.findViewById(R.id.recyle_payments)
        recycler.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        recycler.layoutManager = layoutManager

        // The cast needs an ArrayList at runtime; any other List implementation throws
        // ClassCastException.
        recycler.adapter = ActionsWaiterAdapter(calculatorBusinessList as ArrayList<CalculatorBusiness>, EmptyResponseListener())


        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialogInformation.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogInformation.window!!.attributes = layoutParams
        dialogInformation.window!!.setDimAmount(0F)
        dialogInformation.setCanceledOnTouchOutside(true)
        dialogInformation.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogInformation.show()

    }
}
