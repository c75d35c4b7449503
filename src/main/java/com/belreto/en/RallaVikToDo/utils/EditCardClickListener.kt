/*
 * Validates the alias and PIN of a card edit dialog on click. Whitespace-only input counts as
 * missing, and the first missing field gets a toast. When both fields are present, the untrimmed
 * texts go to the delegate and then the dialog is dismissed.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import kotlin.jvm.internal.Ref

internal class EditCardClickListener(private val inputAlias: Ref.ObjectRef<EditText?>, private val context: Context?, private val inputPin: Ref.ObjectRef<EditText?>, private val delegate: UtilActivity.CardEditListener, private val alertDialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val inputAliasTemp = inputAlias.element!!.text.toString()
        if (inputAliasTemp.trim().isEmpty()) {
            Toast.makeText(context, "Agregue alias", Toast.LENGTH_SHORT).show()
        } else {
            val inputPinTemp = inputPin.element!!.text.toString()
            if (inputPinTemp.trim().isEmpty()) {
                Toast.makeText(context, "Agregue Pin", Toast.LENGTH_SHORT).show()
            } else {
                // The delegate runs while the dialog is still showing; dismissal follows.
                delegate.onCardEdited(inputAlias.element!!.text.toString(), inputPin.element!!.text.toString())
                alertDialog.dismiss()
            }
        }
    }
}
