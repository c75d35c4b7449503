/*
 * Shows the spinner, PIN, amount and card-label views when the card radio button is checked after
 * a click.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class CardRadioClickListener(
    private val cardRadio: Ref.ObjectRef<RadioButton>,
    private val spinnerLayout: Ref.ObjectRef<LinearLayout>,
    private val pinLayout: Ref.ObjectRef<LinearLayout>,
    private val amountLayout: Ref.ObjectRef<LinearLayout>,
    private val cardLabel: Ref.ObjectRef<TextView>) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only ever sets views VISIBLE: an unchecked radio leaves them as they are, so hiding them
        // must happen in other code.
        if (cardRadio.element.isChecked) {
            spinnerLayout.element.visibility = View.VISIBLE
            pinLayout.element.visibility = View.VISIBLE
            amountLayout.element.visibility = View.VISIBLE
            cardLabel.element.visibility = View.VISIBLE
        }
    }
}
