package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Listener de botón del teclado numérico para añadir dígito "2".
 */
internal class KeypadDigit2Listener(
        private val inputRef: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(v: View) {
        // The element is read on each click, so a field assigned after construction is used. Null
        // throws on append.
        val input = inputRef.element as EditText?
        input!!.append("2")
    }
}
