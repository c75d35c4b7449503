/*
 * Click handler that reads both object refs and the double ref at click time, casts the two
 * objects to String, passes all three to the coordinates listener and then dismisses the dialog.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

internal class ConfirmInputListener(private val listener: UtilActivity.CoordinatesListener?, private val value1Ref: Ref.ObjectRef<*>, private val value2Ref: Ref.ObjectRef<*>, private val flagRef: Ref.DoubleRef, private val dialog: Dialog?) :
    View.OnClickListener {

    override fun onClick(view: View) {
        listener!!.onCoordinates(value1Ref.element as String, value2Ref.element as String, flagRef.element)
        dialog!!.dismiss()
    }
}
