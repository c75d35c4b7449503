/*
 * Validates a PIN typed in a dialog. When a click finds exactly four characters, it passes them to
 * the cancel delegate and closes the dialog. Any other length clears the field, moves focus back
 * to it and shows an error.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText

import com.belreto.qbitsapp.todo.cams.R

class DeletePurseClickListener(private val pin: EditText, private val delegate: UtilActivity.CancelListener,
                               private val dialog: Dialog, private val context: Context) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Lengths are checked in this order, so the final branch is reached only for text longer
        // than four characters.
        if (pin.text.toString().length == 4) {
            delegate.onCancel(pin.text.toString())
            dialog.dismiss()
        } else if (pin.text.toString().length in 1..3) {
            pin.setText("")
            pin.requestFocus()
            pin.error = context.resources.getString(R.string.longitud)
        } else if (pin.text.toString().isEmpty()) {
            pin.setText("")
            pin.requestFocus()
            pin.error = context.resources.getString(R.string.require_field)
        } else {
            pin.setText("")
            pin.requestFocus()
            pin.error = context.resources.getString(R.string.campos)
        }
    }
}
