package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText

import kotlin.jvm.internal.Ref

/**
 * Muestra el campo de texto para la propina personalizada
 */
internal class ShowPropinaInputListener(val inputPropina: Ref.ObjectRef<*>) : View.OnClickListener {
    /**
     * The field is only ever shown here; nothing in this listener hides it again.
     */
    override fun onClick(v: View?) {
        (inputPropina.element as EditText).visibility = View.VISIBLE
    }
}
