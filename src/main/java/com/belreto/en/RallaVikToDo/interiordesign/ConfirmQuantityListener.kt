/*
 * Handles the confirm click of a quantity dialog by closing the dialog, reading the EditText held
 * in quantityRef as a whole number and passing it, with the motion entity, to the optional
 * listener.
 */
package com.belreto.en.RallaVikToDo.interiordesign

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity
import kotlin.jvm.internal.Ref

class ConfirmQuantityListener(
    private val dialog: Dialog,
    private val quantityRef: Ref.ObjectRef<*>,
    private val listener: InteriorDesignSelector.QuantityListener?,
    private val motionEntity: MotionEntity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        // Text that is not a whole number ends the click here, after the dialog is already closed,
        // so the listener is not called.
        val quantity = (quantityRef.element as EditText).text.toString().toIntOrNull() ?: return
        listener?.onAction(motionEntity, quantity)
    }
}
