/*
 * When the radio button is checked on click, hides the spinner, PIN and amount layouts and the
 * card label; this handler never shows them again.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import kotlin.jvm.internal.Ref

/**
 * Each Ref is read at click time, so a later reassignment of the captured variable is seen; an
 * element of another type throws ClassCastException.
 */
internal class CashPaymentClickListener(
    private val radioButton: Ref.ObjectRef<*>,
    private val sipinerLayout: Ref.ObjectRef<*>,
    private val pinLayout: Ref.ObjectRef<*>,
    private val importeLayout: Ref.ObjectRef<*>,
    private val cardLabel: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if ((radioButton.element as RadioButton).isChecked()) {
            (sipinerLayout.element as LinearLayout).visibility = View.GONE
            (pinLayout.element as LinearLayout).visibility = View.GONE
            (importeLayout.element as LinearLayout).visibility = View.GONE
            (cardLabel.element as TextView).visibility = View.GONE
        }
    }
}
