/*
 * Reads the EditText from the shared reference on each click, so it hides whatever field the
 * reference holds at that moment.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Oculta el input de propina.
 */
internal class HideTipInputOnClickListener(
        private val inputRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(v: View) {
        val input = inputRef.element as EditText
        input.visibility = View.GONE
    }
}
