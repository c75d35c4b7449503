/*
 * Sets the shared tip to 20% of percentText when its radio button is checked, so "200" gives 40.0;
 * non-numeric text throws NumberFormatException.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.RadioButton
import kotlin.jvm.internal.Ref

internal class Tip20ClickListener(
    private val radioButton: Ref.ObjectRef<*>,
    private val tipAmount: Ref.DoubleRef,
    private val percentText: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if ((radioButton.element as RadioButton).isChecked()) {
            tipAmount.element = 0.20 * percentText.toDouble()
        }
    }
}
