package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.utils.AppUtils2

/**
 * Confirm-dialog result that reports only the accepted answer, with the dialog's value, to onSuccess.
 */
abstract class DialogCallback : AppUtils2.ResultCallback {

    abstract fun onSuccess(quantity: String?)

    override fun resultDialog(ok: Boolean, value: String?) {
        if (ok) onSuccess(value)
    }
}
