/*
 * Close button of a dialog: dismisses it.
 */
package com.belreto.en.RallaVikToDo.tigres.utils

import android.app.Dialog
import android.view.View

internal class DialogCloseListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
