/*
 * Swaps the pair of layouts on each click, showing the amount layout and hiding the percentage
 * layout; ShowPercentageClickListener does the reverse.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

internal class ShowAmountClickListener(
    private val percentageLayout: Ref.ObjectRef<LinearLayout>,
    private val amountLayout: Ref.ObjectRef<LinearLayout>) : View.OnClickListener {

    override fun onClick(v: View?) {
        percentageLayout.element.visibility = View.GONE
        amountLayout.element.visibility = View.VISIBLE
    }
}
