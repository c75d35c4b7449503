/*
 * Click handler that makes the referenced tip input VISIBLE, reading the ref at click time so an
 * EditText assigned later is the one shown.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

internal class ShowTipInputListener(private val propinaInputRef: Ref.ObjectRef<EditText>) : View.OnClickListener {

    override fun onClick(view: View) {
        val inputPropina = propinaInputRef.element
        inputPropina.setVisibility(View.VISIBLE)
    }
}
