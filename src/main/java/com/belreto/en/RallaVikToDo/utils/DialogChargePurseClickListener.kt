/*
 * Reads an amount from a dialog field and strips spaces at either end, dollar signs and commas, so
 * "$1,250.50" becomes "1250.50". It passes that string unparsed to the print delegate and closes
 * the dialog.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.view.View
import android.widget.EditText

import kotlin.jvm.internal.Ref

class DialogChargePurseClickListener(private val inputMonto: Ref.ObjectRef<EditText>,
                                     private val delegate: UtilActivity.PrintListener,
                                     private val dialog: Dialog): View.OnClickListener {
    override fun onClick(view: View?) {
        val monto = inputMonto.element.text.toString().trim().replace("$", "").replace(",", "")
        delegate.resultDialog(monto)
        dialog.dismiss()
    }
}
