package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Listener de botón del teclado numérico para añadir dígito "1".
 */
internal class KeypadDigit1Listener(
        private val inputRef: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(v: View) {
        // The reference is read on each click, not at construction, so the field assigned later is
        // the one written to. A null element throws on the next line.
        val input = inputRef.element as EditText?
        input!!.append("1")
    }
}
