/*
 * On click, takes the EditText held in the shared reference and sets it to GONE, removing it from
 * the layout.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Oculta el input de propina.
 */
internal class HideTipInputListener(
        private val inputRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(v: View) {
        (inputRef.element as EditText).visibility = View.GONE
    }
}
