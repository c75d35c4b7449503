/*
 * Recomputes a bill split each time the watched field changes, using its text as the number of
 * shares. It reads the bill from inputMonto and picks the tip from the radio buttons. The cleaned
 * bill goes into totalPagar, the tip into montoPropina and the per-share amount into payAmount,
 * and all four figures are written into the response TextViews. The caller shares those Ref
 * holders, so the values left after the last accepted edit are the ones the dialog can use later.
 * Only afterTextChanged does any work.
 */
package com.belreto.en.RallaVikToDo.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

class DialogDesglosePagoTextWatcher(
    private val totalPagar: Ref.ObjectRef<String>,
    private val inputMonto: Ref.ObjectRef<EditText>,
    private val context: Context,
    private val rButtonPropina0: Ref.ObjectRef<RadioButton>,
    private val montoPropina: Ref.ObjectRef<String>,
    private val rButtonPropina5: Ref.ObjectRef<RadioButton>,
    private val decimalesPropina: Ref.ObjectRef<DecimalFormat>,
    private val rButtonPropina10: Ref.ObjectRef<RadioButton>,
    private val rButtonPropina15: Ref.ObjectRef<RadioButton>,
    private val rButtonOtro: Ref.ObjectRef<RadioButton>,
    private val inputPropina: Ref.ObjectRef<EditText>,
    private val payAmount: Ref.DoubleRef,
    private val responseAccount: Ref.ObjectRef<TextView>,
    private val responsePropina: Ref.ObjectRef<TextView>,
    private val responseTotal: Ref.ObjectRef<TextView>,
    private val responsePaymentIndivudual: Ref.ObjectRef<TextView>) : TextWatcher{
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        val cantidadPersonas = editable.toString()
        // Empty text does nothing, so clearing the field leaves the previous results and shown
        // figures in place.
        if (cantidadPersonas.isNotEmpty()) {
            val totalRecibido = cantidadPersonas.replace("$", "").replace(",", "")
            // A zero count shows a toast and skips the update; because "$" and "," are stripped,
            // "1,0" is read as 10.
            if ((totalRecibido == "0.00") || (totalRecibido == "0")) {
                Toast.makeText(context, "Ingrese un monto", Toast.LENGTH_SHORT).show()
            } else {
                // totalPagar is overwritten on every accepted edit, with spaces, "$" and ","
                // removed.
                totalPagar.element = inputMonto.element.text.toString().trim()
                totalPagar.element = totalPagar.element.replace("$", "").replace(",", "")

                if (totalPagar.element == "0.00") {
                    Toast.makeText(context, "Ingrese un monto a pagar", Toast.LENGTH_SHORT).show()
                } else {
                    //Hallando propina
                    if (rButtonPropina0.element.isChecked) {
                        montoPropina.element = "0.00"
                    } else {
                        // If none of the buttons from here on is checked, montoPropina keeps its
                        // earlier value instead of resetting to zero.
                        if (rButtonPropina5.element.isChecked) {
                            var monto = totalPagar.element.toDouble() * 0.05

                            montoPropina.element = decimalesPropina.element.format(monto)
                        } else {
                            if (rButtonPropina10.element.isChecked) {
                                var monto = totalPagar.element.toDouble() * 0.10
                                montoPropina.element = decimalesPropina.element.format(monto)
                            } else {
                                if (rButtonPropina15.element.isChecked) {
                                    var monto = totalPagar.element.toDouble() * 0.15
                                    montoPropina.element = decimalesPropina.element.format(monto)
                                } else {
                                    if (rButtonOtro.element.isChecked) {
                                        val propinaStr = inputPropina.element.text.toString().trim().replace("$", "").replace(",", "")
                                        // An empty custom tip is treated as zero.
                                        val propinaDouble = if (propinaStr.isEmpty()) 0.0 else propinaStr.toDouble()
                                        montoPropina.element = decimalesPropina.element.format(propinaDouble)
                                    }
                                }
                            }
                        }
                    }


                    //sumando propina al monto a pagar
                    val montoPagarPropina = totalPagar.element.toDouble() + montoPropina.element.toDouble()
                    payAmount.element = montoPagarPropina / totalRecibido.toDouble()

                    // Every label is formatted with decimalesPropina, so the shown bill can differ
                    // in decimals from the raw totalPagar string.
                    responseAccount.element.text = "Cuenta: $ ${decimalesPropina.element.format(totalPagar.element.toDouble())}"
                    responsePropina.element.text = "Propina: $ ${decimalesPropina.element.format(montoPropina.element.toDouble())}"
                    responseTotal.element.text = "Total: $ ${decimalesPropina.element.format(montoPagarPropina)}"
                    responsePaymentIndivudual.element.text = "Pago individual: $ ${decimalesPropina.element.format(payAmount.element)}"

                }
            }
        }


    }
}
