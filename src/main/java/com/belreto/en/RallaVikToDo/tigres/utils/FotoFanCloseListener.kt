/*
 * Close button of the Foto Fan dialog: dismisses it and tells the delegate.
 */
package com.belreto.en.RallaVikToDo.tigres.utils

import android.app.Dialog
import android.view.View

internal class FotoFanCloseListener(
    private val dialog: Dialog,
    private val delegate: TigresDialogs.PhotoFanListener
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        delegate.onClose()
    }
}
