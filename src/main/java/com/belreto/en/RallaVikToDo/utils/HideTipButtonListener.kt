/*
 * On every click, sets the tip input field to GONE; the clicked view is ignored.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

internal class HideTipButtonListener(
    private val tipInput: Ref.ObjectRef<EditText>) : View.OnClickListener {

    override fun onClick(v: View?) {
        tipInput.element.visibility = View.GONE
    }
}
