/*
 * Checks password-reset input and sends it to CloudApi, or shows an error on the view.
 * requestPassword and requestPasswordWithEmail check the email against EMAIL_PATTERN and pass
 * CloudApi a callback that holds this presenter. validateRequestPassCode only requires a non-empty
 * code. The callbacks later update the presenter's view, so a view must be attached before these
 * calls and stay attached while a request runs, or those updates are skipped.
 */
package com.belreto.en.RallaVikToDo.login

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.qbitsapp.todo.cams.R
import java.util.regex.Pattern

/**
 *Forgot Password Presenter
 */
class ForgotPasswordPresenter:BasePresenter<LoginView>()
{
    companion object
    {
        // Matches a local part of letters, digits and . + _ -, then an @, a domain label, optional
        // dotted labels, and a last label of two or more letters.
        private val EMAIL_PATTERN = "^" +
                "[a-zA-Z0-9.+_-]+" +
                "@" +
                "[A-Za-z0-9-]+" +
                "(\\.[A-Za-z0-9]+)*" +
                "(\\.[A-Za-z]{2,})" +
                "$"
    }

    private fun isEmailValid(email:String):Boolean
    {
        val pattern = Pattern.compile(EMAIL_PATTERN)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun requestPassword(email:String)
    {
        if(email.length > 0 && email != "" && isEmailValid(email))
        {
            CloudApi.getInstance().requestPasswordReset(email, RequestPasswordCallback(this))
        }
        else
        {
            view?.hideProgressBar()
            view?.showToast(ApplicationSingleton.getInstance().getString(R.string.login_message_forgot_missing_email_error))
        }
    }

    fun requestPasswordWithEmail(email:String)
    {
        if(email.length > 0 && email != "" && isEmailValid(email))
        {
            CloudApi.getInstance().requestPasswordResetByEmail(email, RequestEmailCallback(this))
        }
        else
        {
            view?.hideProgressBar()
            view?.showToast(ApplicationSingleton.getInstance().getString(R.string.login_message_forgot_missing_email_error))
        }
    }

    fun validateRequestPassCode(code:String,email:String,pass:String)
    {
        if(code.length > 0 && code != "")
        {
            CloudApi.getInstance().resetPassword(code,email,pass,ValidateCodeCallback(this))
        }
        else
        {
            view?.hideProgressBar()
            view?.showToast(ApplicationSingleton.getInstance().getString(R.string.login_message_forgot_missing_code_error))
        }
    }
}
