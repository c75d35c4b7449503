/*
 * Each click hides the tip input by making it GONE, so it takes up no layout space.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

internal class HideTipClickListener(
    private val tipInput: Ref.ObjectRef<EditText>) : View.OnClickListener {

    override fun onClick(v: View?) {
        tipInput.element.visibility = View.GONE
    }
}
