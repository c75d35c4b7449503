/*
 * Handles the finish-ticket result: both outcomes hide the progress dialog, but only success
 * dismisses the valet sheet, so it stays open on failure.
 */
package com.belreto.en.RallaVikToDo.ui

import com.belreto.en.RallaVikToDo.network.CloudApi

internal class CloseCallback(val owner: ValetCompleteClickListener) : CloudApi.ResultCallback {

    override fun onFailed(message: String) {
        owner.fragment.getBarProgress().getDialog().dismiss()
    }

    override fun onFinished(result: Any) {
        owner.fragment.getBarProgress().getDialog().dismiss()
        owner.fragment.dismiss()
    }
}
