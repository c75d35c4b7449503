package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.utils.AppUtils2

/**
 * Answers ListGiftActivity's "scan card" confirmation: an accepted dialog connects the scanner and
 * marks it active, so the next back press stops the scan instead of leaving the screen.
 */
internal class ListGiftDialogListener(private val activity: ListGiftActivity) : AppUtils2.ResultCallback {
    override fun resultDialog(accepted: Boolean, text: String?) {
        if (accepted) {
            activity.estadoEscaner = true
            activity.startScan()
        }
    }
}
