/*
 * Accepts a discount only when notes are given and the amount, with "$" and "," removed, parses as
 * a number between min and max inclusive. Otherwise a toast explains the problem and the dialog
 * stays open.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast

import kotlin.jvm.internal.Ref

class DialogDiscountClickListener(private val inputNotes: Ref.ObjectRef<EditText>,
                                  private val inputMonto: Ref.ObjectRef<EditText>,
                                  private val min: Double, private val max: Double,
                                  private val dialog: Dialog, private val delegate: UtilActivity.BooleanResultListener,
                                  private val context: Context): View.OnClickListener {
    override fun onClick(view: View?) {
        if (inputNotes.element.text.isNotEmpty()) {
            val monto = inputMonto.element.text.toString().trim().replace("$", "").replace(",", "")
            val montDoble = monto.toDoubleOrNull()
            // With min 0 and max 50, "$50" passes, while "50.01" or text that is not a number
            // fails. On success the stripped string, not the parsed Double, is sent with the
            // notes.
            if (montDoble != null && montDoble >= min && montDoble <= max) {
                dialog.dismiss()
                delegate.resultDialog(true, monto, inputNotes.element.text.toString())
            } else Toast.makeText(context, "Revise limites del descuento", Toast.LENGTH_SHORT).show()
        } else Toast.makeText(context, "Ingrese las notas del descuento", Toast.LENGTH_SHORT).show()
    }
}
