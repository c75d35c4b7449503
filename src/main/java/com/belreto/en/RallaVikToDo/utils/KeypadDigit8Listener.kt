package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Listener de botón del teclado numérico para añadir dígito "8".
 */
internal class KeypadDigit8Listener(
        private val inputRef: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(v: View) {
        // The element is read at click time, so reassignment is seen. Null throws on append.
        val input = inputRef.element as EditText?
        input!!.append("8")
    }
}
