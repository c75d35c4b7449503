package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.utils.AppUtils2

/**
 * Answers CurpActivity's leave confirmation: only an accepted dialog leaves the screen; the text argument
 * is ignored.
 */
internal class CurpDialogListener(private val activity: CurpActivity) : AppUtils2.ResultCallback {
    override fun resultDialog(accepted: Boolean, text: String?) {
        if (accepted) {
            activity.onBackPressed()
        }
    }
}
