/*
 * Handles the result of CloudApi.requestPasswordResetByEmail for ForgotPasswordPresenter. Both
 * outcomes hide the progress bar. A failure shows a toast with the send-email error text plus any
 * server message, and a success shows the success dialog.
 */
package com.belreto.en.RallaVikToDo.login

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.qbitsapp.todo.cams.R

class RequestEmailCallback(private val presenter:ForgotPasswordPresenter):CloudApi.ResultCallback
{
    override fun onFailed(error: String?)
    {
        presenter.view?.hideProgressBar()
        if (error != null)
            presenter.view?.showToast(ApplicationSingleton.getInstance().getString(R.string.login_message_send_email_error) + error)
        else
            presenter.view?.showToast(ApplicationSingleton.getInstance().getString(R.string.login_message_send_email_error))
    }

    override fun onFinished(result: Any?)
    {
        presenter.view?.hideProgressBar()
        presenter.view?.showSuccessDialog()
    }
}
