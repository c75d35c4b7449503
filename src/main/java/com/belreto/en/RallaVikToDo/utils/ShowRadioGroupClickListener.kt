/*
 * When the radio button is checked on click, shows the RadioGroup and hides the EditText, the
 * reverse of ShowEditTextClickListener.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

internal class ShowRadioGroupClickListener(
    private val radioButton: Ref.ObjectRef<*>,
    private val radioGroup: Ref.ObjectRef<*>,
    private val editText: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // An unchecked click leaves both views as they are.
        if ((radioButton.element as RadioButton).isChecked()) {
            (radioGroup.element as RadioGroup).visibility = View.VISIBLE
            (editText.element as EditText).visibility = View.GONE
        }
    }
}
