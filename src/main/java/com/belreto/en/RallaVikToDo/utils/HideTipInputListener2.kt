/*
 * Click handler that hides the referenced tip input with GONE; the untyped ref's element is cast
 * to EditText at click time and throws if it is another type.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

internal class HideTipInputListener2(private val propinaInputRef: Ref.ObjectRef<*>) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val inputPropina = propinaInputRef.element as EditText
        inputPropina.visibility = View.GONE
    }
}
