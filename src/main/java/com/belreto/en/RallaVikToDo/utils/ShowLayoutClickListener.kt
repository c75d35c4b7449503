/*
 * Click handler that makes the LinearLayout held in the Ref visible, the reverse of
 * HideLayoutClickListener.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

internal class ShowLayoutClickListener(private val layout: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(view: View?) {
        (layout.element as LinearLayout).visibility = View.VISIBLE
    }
}
