/*
 * Collects a PIN from a sign-off dialog and passes it to a listener, closing the dialog only when
 * something was typed.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast

import kotlin.jvm.internal.Ref

/**
 * Retorna el pin ingresado al firmar salida
 */
internal class SingOffClickListener(val inputPin: Ref.ObjectRef<*>,
                                   val dialog: Dialog,
                                   val delegate: UtilActivity.ActivityIdListener,
                                   val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        var input = (inputPin.element as EditText).text.toString().trim()

        // Whitespace-only input counts as empty, yet the listener receives the untrimmed text.
        if (input.isNotEmpty()) {
            dialog.dismiss()

            delegate.onActivityId((inputPin.element as EditText).text.toString())
        }else{
            // The dialog stays open so the user can enter the password and click again.
            Toast.makeText(context, "ingrese su contraseña", Toast.LENGTH_SHORT).show()
        }
    }
}
