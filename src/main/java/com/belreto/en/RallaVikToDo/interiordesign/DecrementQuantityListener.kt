/*
 * Lowers the quantity in the EditText held by quantityRef by one on each click and never writes a
 * value below zero. At zero it disables the delete button held by deleteButtonRef. Both refs must
 * hold views of the cast types.
 */
package com.belreto.en.RallaVikToDo.interiordesign

import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import kotlin.jvm.internal.Ref

class DecrementQuantityListener(
    private val quantityRef: Ref.ObjectRef<*>,
    private val deleteButtonRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Empty or non-numeric text is read as zero.
        val currentQuantity = (quantityRef.element as EditText).text.toString().toIntOrNull() ?: 0
        val newQuantity = currentQuantity - 1

        // Example: "1" gives 0, so the button is disabled and "0" is written. "5" gives "4" and
        // leaves the button as it was. "-3" also ends at "0".
        if (newQuantity < 1) {
            (deleteButtonRef.element as Button).isEnabled = false
            (quantityRef.element as EditText).setText(Editable.Factory.getInstance().newEditable("0"))
        } else {
            (quantityRef.element as EditText).setText(Editable.Factory.getInstance().newEditable(newQuantity.toString()))
        }
    }
}
