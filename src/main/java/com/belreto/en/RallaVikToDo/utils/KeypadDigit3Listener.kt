package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Listener de botón del teclado numérico para añadir dígito "3".
 */
internal class KeypadDigit3Listener(
        private val inputRef: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(v: View) {
        // The element is read at click time, so the current field gets the digit. Null throws on
        // append.
        val input = inputRef.element as EditText?
        input!!.append("3")
    }
}
