/*
 * Click handler that hides the LinearLayout held in the Ref, reading the element at click time.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

internal class HideLayoutClickListener(private val layout: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(view: View?) {
        (layout.element as LinearLayout).visibility = View.GONE
    }
}
