/*
 * Mirror of ShowAmountClickListener: each click shows the percentage layout and hides the amount
 * layout, so only one is on screen.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

internal class ShowPercentageClickListener(
    private val percentageLayout: Ref.ObjectRef<LinearLayout>,
    private val amountLayout: Ref.ObjectRef<LinearLayout>) : View.OnClickListener {

    override fun onClick(v: View?) {
        percentageLayout.element.visibility = View.VISIBLE
        amountLayout.element.visibility = View.GONE
    }

}
