package com.belreto.en.RallaVikToDo.gasstations.util

import android.app.Dialog
import android.view.View

/**
 * Closes the dialog that owns the clicked button.
 */
internal class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
