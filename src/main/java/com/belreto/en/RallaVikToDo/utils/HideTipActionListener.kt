/*
 * Hides the tip input field by setting it GONE on every click, whatever view was clicked.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

internal class HideTipActionListener(
    private val tipInput: Ref.ObjectRef<EditText>) : View.OnClickListener {

    override fun onClick(v: View?) {
        tipInput.element.visibility = View.GONE
    }
}
