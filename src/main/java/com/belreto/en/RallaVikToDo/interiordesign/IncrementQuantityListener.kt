/*
 * Raises the quantity in the EditText held by quantityRef by one on each click and re-enables the
 * delete button that DecrementQuantityListener switches off at zero.
 */
package com.belreto.en.RallaVikToDo.interiordesign

import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import kotlin.jvm.internal.Ref

class IncrementQuantityListener(
    private val quantityRef: Ref.ObjectRef<*>,
    private val deleteButtonRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Parses the field as Int, treating empty or non-numeric text as zero.
        val currentQuantity = (quantityRef.element as EditText).text.toString().toIntOrNull() ?: 0
        // Example: "0" or empty text becomes "1", and the delete button turns on again.
        val newQuantity = currentQuantity + 1

        (quantityRef.element as EditText).setText(Editable.Factory.getInstance().newEditable(newQuantity.toString()))
        (deleteButtonRef.element as Button).isEnabled = true
    }
}
