package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.utils.AppUtils2

/**
 * Answers RecetasMedicasActivity's leave confirmation: only an accepted dialog leaves the screen; the text argument
 * is ignored.
 */
internal class RecetasDialogListener(private val activity: RecetasMedicasActivity) : AppUtils2.ResultCallback {
    override fun resultDialog(accepted: Boolean, text: String?) {
        if (accepted) {
            activity.onBackPressed()
        }
    }
}
