/*
 * Every click sets the tip input GONE; despite the name, nothing here shows it again.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

internal class HideTipToggleListener(
    private val tipInput: Ref.ObjectRef<EditText>) : View.OnClickListener {

    override fun onClick(v: View?) {
        tipInput.element.visibility = View.GONE
    }
}
