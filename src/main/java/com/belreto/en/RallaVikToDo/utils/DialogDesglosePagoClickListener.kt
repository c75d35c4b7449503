/*
 * Splits a bill when the button is clicked. It reads a divisor from inputRecibi and a bill from
 * inputMonto, adds a tip chosen by the radio buttons, divides the tipped total by the divisor and
 * reports the result to the coordinates delegate. Every holder is a Ref.ObjectRef, so the listener
 * uses the views and DecimalFormat that the caller has placed in element when the click happens.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast

import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

class DialogDesglosePagoClickListener(
    private val inputRecibi: Ref.ObjectRef<EditText>,
    private val inputMonto: Ref.ObjectRef<EditText>,
    private val context: Context,
    private val rButtonPropina0: Ref.ObjectRef<RadioButton>,
    private val rButtonPropina5: Ref.ObjectRef<RadioButton>,
    private val decimalesPropina: Ref.ObjectRef<DecimalFormat>,
    private val rButtonPropina10: Ref.ObjectRef<RadioButton> ,
    private val rButtonPropina15: Ref.ObjectRef<RadioButton>,
    private val rButtonOtro: Ref.ObjectRef<RadioButton>,
    private val inputPropina: Ref.ObjectRef<EditText>,
    private val dialog: Dialog,
    private val delegate: UtilActivity.CoordinatesListener): View.OnClickListener{
    override fun onClick(view: View?) {


        val totalRecibido = inputRecibi.element.text.toString().trim().replace("$", "").replace(",", "")
        // An empty or zero divisor is rejected here with a toast, and the dialog stays open.
        if (totalRecibido.isEmpty() || (totalRecibido == "0.00") || (totalRecibido == "0")) {
            Toast.makeText(context, "Ingrese el monto que recibio", Toast.LENGTH_SHORT).show()
        } else {
            val montoPagar = inputMonto.element.text.toString().trim().replace("$", "").replace(",", "")

            if (montoPagar == "0.00") {
                Toast.makeText(context, "Ingrese un monto a pagar", Toast.LENGTH_SHORT).show()
            } else {
                // The tip starts at "0.00" and keeps that value when the zero-tip button or no
                // button is checked. Buttons are tested in the order 5, 10 and 15 percent, then
                // custom, and the first checked one wins.
                var montoPropinaStr = "0.00"
                //Hallando propina
                if (!rButtonPropina0.element.isChecked) {
                    if (rButtonPropina5.element.isChecked) {
                        var monto = montoPagar.toDouble() * 0.05
                        montoPropinaStr = decimalesPropina.element.format(monto)
                    } else {
                        if (rButtonPropina10.element.isChecked) {
                            var monto = montoPagar.toDouble() * 0.10
                            montoPropinaStr = decimalesPropina.element.format(monto)
                        } else {
                            if (rButtonPropina15.element.isChecked) {
                                var monto = montoPagar.toDouble() * 0.15
                                montoPropinaStr = decimalesPropina.element.format(monto)
                            } else {
                                if (rButtonOtro.element.isChecked) {
                                    val propinaStr = inputPropina.element.text.toString().trim().replace("$", "").replace(",", "")
                                    // An empty custom tip counts as zero.
                                    val propinaDouble = if (propinaStr.isEmpty()) 0.0 else propinaStr.toDouble()
                                    montoPropinaStr = decimalesPropina.element.format(propinaDouble)
                                }
                            }
                        }
                    }
                }

                //sumando propina al monto a pagar
                val montoPagarPropina = montoPagar.toDouble() + montoPropinaStr.toDouble()
                val montoPagarDouble = montoPagarPropina / totalRecibido.toDouble()

                dialog.dismiss()

                // The delegate receives the untipped bill string, the formatted tip and the
                // per-share quotient; the dialog has already been dismissed by then.
                delegate.onCoordinates(montoPagar, montoPropinaStr, montoPagarDouble)

            }
        }
    }
}
