/*
 * Appends the digit 9 to the end of the shared EditText on each click, like a keypad key.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText

import kotlin.jvm.internal.Ref

/**
 * Agrega el 9 al campo de texto
 */
internal class Digit9ClickListener(val amountInput: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        (amountInput.element as EditText).append("9")
    }
}
