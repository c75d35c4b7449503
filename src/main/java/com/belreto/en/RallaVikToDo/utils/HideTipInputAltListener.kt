/*
 * Click handler that hides the referenced tip input with GONE, reading the ref at click time so an
 * EditText assigned later is the one hidden.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

internal class HideTipInputAltListener(private val propinaInputRef: Ref.ObjectRef<EditText>) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val inputPropina = propinaInputRef.element
        inputPropina.visibility = View.GONE
    }
}
