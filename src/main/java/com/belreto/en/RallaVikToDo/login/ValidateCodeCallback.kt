/*
 * Handles the result of CloudApi.resetPassword. A failure hides the progress bar and shows the
 * send-email error text with any server message appended. A success hides the progress bar and
 * shows the success dialog.
 */
package com.belreto.en.RallaVikToDo.login

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.qbitsapp.todo.cams.R

class ValidateCodeCallback(private val presenter:ForgotPasswordPresenter):CloudApi.ResultCallback
{
    override fun onFailed(error: String?)
    {
        presenter.view?.hideProgressBar()
        // A null error shows the bare message, with nothing appended.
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
