/*
 * Handles the result of CloudApi.requestPasswordReset. The presenter's view first hides its
 * progress bar. On failure it shows the send-email error toast with any server message appended.
 * On success it calls replaceInput before showing a dialog.
 */
package com.belreto.en.RallaVikToDo.login

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.qbitsapp.todo.cams.R

/**
 * Callback for request for an email
 */
class RequestPasswordCallback(private val presenter: ForgotPasswordPresenter):CloudApi.ResultCallback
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
        presenter.view?.replaceInput()
        presenter.view?.showDialog()
    }
}
