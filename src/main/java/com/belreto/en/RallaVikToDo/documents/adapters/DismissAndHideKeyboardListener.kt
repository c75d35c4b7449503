/*
 * Closes the given dialog and hides the soft keyboard for its EditText when the clicked view
 * fires, using the Context held by the owning DeleteCardClickListener to reach the input method
 * service.
 */
package com.belreto.en.RallaVikToDo.documents.adapters

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Dismisses the dialog and hides the soft keyboard.**/

internal class DismissAndHideKeyboardListener(private val owner: DeleteCardClickListener, private val dialog: Dialog, private val editText: EditText) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        val inputMethodManager = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
