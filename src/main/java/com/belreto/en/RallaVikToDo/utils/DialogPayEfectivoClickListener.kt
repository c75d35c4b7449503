/*
 * Handles the confirm tap of a cash discount dialog. It closes the dialog, finds the discount code
 * whose description matches the spinner's selected text, and reports the discount as either a
 * typed amount or a percentage of the total through resultDialog.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import com.belreto.en.RallaVikToDo.waiter.model.PlaceStatus
import kotlin.jvm.internal.Ref

@Suppress("UNUSED_VALUE")
internal class DialogPayEfectivoClickListener(
    private val dialog: Dialog, private val listDiscout: ArrayList<PlaceStatus.StatusCode>,
    private val spinner: Ref.ObjectRef<Spinner?>,
    private val radioMonto: Ref.ObjectRef<RadioButton?>,
    private val inputMonto: Ref.ObjectRef<EditText?>,
    private val delegate: UtilActivity.BooleanResultListener, private val radioPorcentaje: Ref.ObjectRef<RadioButton?>,
    private val inputPorcentaje: Ref.ObjectRef<EditText?>,
    private val totalPagar: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The dialog is closed before any input is read. If neither radio button is checked, no
        // result is reported.
        dialog.dismiss()
        // The code stays empty when no description matches the selected spinner item. The first
        // match ends the search.
        var discountCode = ""

        //if has selected discount
        for (statusCode in listDiscout) {
            if (statusCode.description
                == spinner.element!!.selectedItem.toString()
            ) {
                discountCode = statusCode.code!!
                break
            }
        }

        if (radioMonto.element!!.isChecked) {
            // Despite its name, this holds the typed amount with "$" and "," removed, so
            // "$1,200.50" becomes "1200.50".
            val percentaje = inputMonto.element!!
                .text.toString().trim()
                .replace("$", "")
                .replace(",", "")
            delegate.resultDialog(true, percentaje, discountCode) // pay with discount amount
        } else if (radioPorcentaje.element!!.isChecked) {
            // A total of "500" with "10" typed gives 50.0, reported as "50.0". Percentage text
            // that cannot be parsed counts as 0.0.
            val amount = totalPagar.toDouble() * (inputPorcentaje.element!!.text.toString().trim().toDoubleOrNull() ?: 0.0) / 100
            delegate.resultDialog(true, amount.toString(), discountCode) // pay with discount percentage
        }
    }
}
