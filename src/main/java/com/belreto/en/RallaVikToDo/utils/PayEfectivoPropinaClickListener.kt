/*
 * Validates a cash payment dialog and, when the cash received covers the amount plus tip, reports
 * the amount, tip and change to a listener. A click reads the received and amount fields and
 * strips "$" and "," from each. It then takes the tip from the first checked radio button in a
 * fixed order and compares amount plus tip with the cash received. Views and the shared
 * DecimalFormat arrive through Ref holders, so their contents are read at click time.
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

/**
 * Verifica el monto recibido, calcula la propina y el cambio y los regresa al delegado
 */
internal class PayEfectivoPropinaClickListener(val inputRecibi: Ref.ObjectRef<*>,
                                              val inputMonto: Ref.ObjectRef<*>,
                                              val context: Context,
                                              val rButtonPropina0: Ref.ObjectRef<*>,
                                              val rButtonPropina5: Ref.ObjectRef<*>,
                                              val decimalespropina: Ref.ObjectRef<*>,
                                              val rButtonPropina10: Ref.ObjectRef<*>,
                                              val rButtonPropina15: Ref.ObjectRef<*>,
                                              val rButtonOtro: Ref.ObjectRef<*>,
                                              val inputPropina: Ref.ObjectRef<*>,
                                              val dialog: Dialog,
                                              val delegate: UtilActivity.CoordinatesListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        var input = (inputRecibi.element as EditText).text.toString()
        var COMPARE = input.trim().replace("$", "")
                .replace(",", "")

        // Only an empty string or the exact text "0.00" is rejected here; a value like "0" passes.
        if (COMPARE.isEmpty() || COMPARE=="0.00"){
            Toast.makeText(context, "Ingrese el monto que recibio", Toast.LENGTH_SHORT).show()
        }else{
            val recibido = COMPARE
            input = (inputMonto.element as EditText).text.toString()
            COMPARE = input.trim().replace("$", "")
                    .replace(",", "")
            if (COMPARE == "0.00") {
                Toast.makeText(context, "Ingrese un monto a pagar", Toast.LENGTH_SHORT).show()
            } else {
                // Stays "0.00" when no tip button is checked.
                var propina = "0.00"
                if ((rButtonPropina0.element as RadioButton).isChecked) {
                    propina = "0.00"
                } else if ((rButtonPropina5.element as RadioButton).isChecked) {
                    // Example: an amount of "100.00" with 5% gives 5.0, which the shared
                    // DecimalFormat turns into the tip string.
                    val porc = 0.05 * COMPARE.toDouble()
                    propina = (decimalespropina.element as DecimalFormat).format(porc)

                } else if ((rButtonPropina10.element as RadioButton).isChecked) {
                    val porc = 0.10 * COMPARE.toDouble()
                    propina = (decimalespropina.element as DecimalFormat).format(porc)

                } else if ((rButtonPropina15.element as RadioButton).isChecked) {
                    val porc = 0.15 * COMPARE.toDouble()
                    propina = (decimalespropina.element as DecimalFormat).format(porc)

                } else if ((rButtonOtro.element as RadioButton).isChecked) {
                    input = (inputPropina.element as EditText).text.toString()
                    propina = input.trim().replace("$", "")
                            .replace(",", "")
                    // A blank custom tip field counts as 0.0 before formatting.
                    propina = (decimalespropina.element as DecimalFormat).format(if (propina.isEmpty()) 0.0 else propina.toDouble())

                }

                val total = COMPARE.toDouble() + propina.toDouble()
                val recibidoTotal = recibido.toDouble()

                // Example: amount 100.00, a 10% tip of 10 and 120.00 received give a total of
                // 110.0, so the listener gets 10.0 in change; 105.00 received would show this
                // message instead.
                if (total > recibidoTotal) {
                    Toast.makeText(context, "El monto ingresado es menor al que intenta pagar", Toast.LENGTH_SHORT).show()
                } else {
                    // The dialog closes only on this path, before the listener runs; every error
                    // path leaves it open.
                    dialog.dismiss()
                    delegate.onCoordinates(COMPARE, propina, recibidoTotal - total)
                }


            }
        }
    }
}
