/*
 * Checks a new PIN, its confirmation and a name entered in a dialog, then hands the name and PIN
 * to the print delegate as one TextPair. The EditTexts sit in Ref.ObjectRef holders, so each click
 * reads whatever field the caller has stored in element at that moment. Checks run in a fixed
 * order: the PIN, then the confirmation, then whether they match, then the name. Only the first
 * failing check sets an error, and the dialog stays open until every check passes.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText

import com.belreto.en.RallaVikToDo.pagos.model.TextPair
import com.belreto.qbitsapp.todo.cams.R

import kotlin.jvm.internal.Ref

class DialogActivationPurseClickListener(
    private val inputPin: Ref.ObjectRef<EditText>,
    private val inputConfirmation: Ref.ObjectRef<EditText>,
    private val inputName: Ref.ObjectRef<EditText>,
    private val delegate: UtilActivity.PrintListener,
    private val dialog: Dialog,
    private val context: Context): View.OnClickListener {
    override fun onClick(view: View?) {
        if (inputPin.element.text.toString().length == 4) {
            if (inputConfirmation.element.text.toString().length == 4) {
                if (inputConfirmation.element.text.toString() == inputPin.element.text.toString()) {
                    // A missing name only sets an error; unlike the PIN fields, the name field is
                    // neither cleared nor given focus.
                    if (inputName.element.text.toString().isEmpty()) {
                        inputName.element.error = "Agregue un nombre"
                    } else {
                        val t1 = TextPair()
                        t1.primary = inputName.element.text.toString()
                        t1.secondary = inputPin.element.text.toString()
                        // primary carries the name and secondary carries the PIN; the delegate is
                        // called before the dialog is dismissed.
                        delegate.resultDialog(t1)
                        dialog.dismiss()
                    }
                } else {
                    // On a mismatch only the confirmation is cleared, so the user keeps the first
                    // PIN and retypes the second.
                    inputConfirmation.element.setText("")
                    inputConfirmation.element.requestFocus()
                    inputConfirmation.element.error = "PIn no coinside"
                }
            } else if (inputConfirmation.element.text.toString().length in 1..3) {
                inputConfirmation.element.setText("")
                inputConfirmation.element.requestFocus()
                inputConfirmation.element.error = context.resources.getString(R.string.longitud)
            } else if (inputConfirmation.element.text.toString().isEmpty()) {
                inputConfirmation.element.setText("")
                inputConfirmation.element.requestFocus()
                inputConfirmation.element.error = context.resources.getString(R.string.require_field)
            } else {
                inputConfirmation.element.setText("")
                inputConfirmation.element.requestFocus()
                inputConfirmation.element.error = context.resources.getString(R.string.campos)
            }
        } else if (inputPin.element.text.toString().length in 1..3) {
            inputPin.element.setText("")
            inputPin.element.requestFocus()
            inputPin.element.error = context.resources.getString(R.string.longitud)
        } else if (inputPin.element.text.toString().isEmpty()) {
            inputPin.element.setText("")
            inputPin.element.requestFocus()
            inputPin.element.error = context.resources.getString(R.string.require_field)
        } else {
            inputPin.element.setText("")
            inputPin.element.requestFocus()
            inputPin.element.error = context.resources.getString(R.string.campos)
        }
    }
}
