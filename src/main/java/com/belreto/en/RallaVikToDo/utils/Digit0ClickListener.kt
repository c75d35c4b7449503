package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText

import kotlin.jvm.internal.Ref

/**
 * Agrega el 0 a el campo de texto
 */
internal class Digit0ClickListener(val amountInput: Ref.ObjectRef<*>) : View.OnClickListener {
    /**
     * The digit is appended at the end, whatever the cursor position; leading zeros are kept.
     */
    override fun onClick(v: View?) {
        (amountInput.element as EditText).append("0")
    }
}
