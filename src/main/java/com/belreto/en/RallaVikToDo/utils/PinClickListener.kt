/*
 * Accepts a PIN from a dialog on click. Text that is empty after trimming shows a toast. Otherwise
 * the dialog closes and the untrimmed text goes to the delegate.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import kotlin.jvm.internal.Ref

internal class PinClickListener(private val inputPin: Ref.ObjectRef<EditText?>, private val alertDialog: Dialog, private val delegate: UtilActivity.ActivityIdListener, private val context: Context?) : View.OnClickListener {
    override fun onClick(v: View) {
        val pin = inputPin.element!!.text.toString()
        if (pin.trim().isNotEmpty()){
            alertDialog.dismiss()
            delegate.onActivityId(inputPin.element!!.text.toString())
        } else{
            Toast.makeText(context, "ingrese su pin", Toast.LENGTH_SHORT).show()
        }
    }
}
