/*
 * Click listener that closes the given dialog and then hides the soft keyboard. It uses the input
 * field's window token to name the window the keyboard belongs to.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Listener para cerrar el diálogo y ocultar el teclado.
 */
internal class DismissDialogHideKeyboardListener(
        private val dialog: Dialog,
        private val context: Context,
        private val input: EditText
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(input.windowToken, 0)
    }
}
