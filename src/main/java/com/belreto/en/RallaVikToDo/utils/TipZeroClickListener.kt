/*
 * Resets the shared tip amount to 0.0 when its radio button is checked on click; an unchecked
 * click leaves the previous amount.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.RadioButton
import kotlin.jvm.internal.Ref

internal class TipZeroClickListener(
    private val radioButton: Ref.ObjectRef<*>,
    private val tipAmount: Ref.DoubleRef
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if ((radioButton.element as RadioButton).isChecked()) {
            tipAmount.element = 0.0
        }
    }
}
