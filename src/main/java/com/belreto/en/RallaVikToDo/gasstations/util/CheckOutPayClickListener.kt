/*
 * Closes the checkout dialog, then passes the total shown in the given TextView to the delegate.
 */
package com.belreto.en.RallaVikToDo.gasstations.util

import android.app.Dialog
import android.view.View
import android.widget.TextView

internal class CheckOutPayClickListener     (private val dialog: Dialog,
                                             private val delegate: UtilBusiness.CheckOutListener,
                                             private val txt_gate_total: TextView
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The dialog is dismissed first, so it is already closed when onTotalConfirmed runs.
        dialog.dismiss()
        delegate.onTotalConfirmed(txt_gate_total.text.toString())
    }

}
