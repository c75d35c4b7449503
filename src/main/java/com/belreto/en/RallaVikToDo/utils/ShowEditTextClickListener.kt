/*
 * When the radio button is checked on click, shows the EditText and hides the RadioGroup;
 * ShowRadioGroupClickListener does the reverse.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

internal class ShowEditTextClickListener(
    private val radioButton: Ref.ObjectRef<*>,
    private val editText: Ref.ObjectRef<*>,
    private val radioGroup: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // An unchecked click leaves both views as they are.
        if ((radioButton.element as RadioButton).isChecked()) {
            (editText.element as EditText).visibility = View.VISIBLE
            (radioGroup.element as RadioGroup).visibility = View.GONE
        }
    }
}
