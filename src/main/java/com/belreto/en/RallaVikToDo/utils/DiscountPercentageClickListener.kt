/*
 * Handles the confirm click of a discount dialog. It requires non-empty notes and an amount inside
 * min..max, then dismisses the dialog and reports true, the trimmed amount text and the notes to
 * the delegate. Any failure shows a toast and leaves the dialog open.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import kotlin.jvm.internal.Ref

internal class DiscountPercentageClickListener(private val inputNotes: Ref.ObjectRef<EditText?>, private val inputMonto: Ref.ObjectRef<EditText?>, private val min : Double, private val max : Double, private val alertDialog: Dialog, private val delegate: UtilActivity.BooleanResultListener, private val context: Context?) : View.OnClickListener {
    override fun onClick(v: View) {
        val notes = inputNotes.element!!.text.toString()

        if (notes.isNotEmpty()){
            // Unparseable text becomes NaN, which no range contains, so it fails like an
            // out-of-range value; with min 0 and max 50, both "60" and "abc" are rejected.
            val montoTemp = inputMonto.element!!.text.toString().trim().toDoubleOrNull() ?: Double.NaN
            if(montoTemp in min..max){
                alertDialog.dismiss()
                delegate.resultDialog(true,inputMonto.element!!.text.toString().trim(),inputNotes.element!!.text.toString())
            } else{
                Toast.makeText(context,"Revise limites del descuento", Toast.LENGTH_SHORT).show()
            }
        } else{
            Toast.makeText(context,"Ingrese las notas del descuento", Toast.LENGTH_SHORT).show()
        }
    }
}
