/*
 * Checks codes in two stages. The first code submitted is checked as an invitation code over
 * Retrofit. Once that succeeds, every later submission is sent as an activation code to
 * LicenseActivator, together with the stored invitation code. That state lives only in this
 * instance, and attachView must run before validateCode.
 */
package com.rallavik.license.ui.activity

import com.google.gson.JsonObject
import com.rallavik.license.ui.model.swaggerModels.ActivationRequest
import com.rallavik.license.utils.LicenseActivator
import app.api.LicenseApi
import app.api.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CodePresenter : CodePresenterContract {

    private var isValidated: Boolean = false
    private var mInvitationCode = ""

    lateinit var view: CodeContract.View

    override fun attachView(view: CodeContract.View) {
        this.view = view
    }

    override fun validateCode(code: String) {

        // Progress is shown for both branches, but only the invitation branch hides it here; the
        // activation branch relies on CodeValidationCallback.
        view.showProgressBar()

        // Invite code validation
        if (isValidated)
            validateActivationCode(mInvitationCode, code)
        else
            validateInvitationCode(code)
    }

    fun validateActivationCode(invitationCode: String, activationCode: String) {
        LicenseActivator.instance.activate(invitationCode, activationCode, true,
            CodeValidationCallback(this, invitationCode, activationCode))
    }

    fun validateInvitationCode(invitationCode: String) {
        val mService = RetrofitClient.getClient().create(LicenseApi::class.java)

        // Trims characters up to and including space from both ends, so " ab1\n" is sent as "ab1".
        val activationRequest = ActivationRequest("", invitationCode.trim { it <= ' ' })
        val mGt = mService.validateInvitationCode(activationRequest)

        mGt.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                view.hideProgressBar()

                if (response.isSuccessful) {

                    view.showValidCodeDialog()
                    view.refreshDataView()
                    // Stores the code as passed in, not the trimmed form that was sent.
                    mInvitationCode = invitationCode
                    // Set only on a successful response, which routes the next validateCode call
                    // to activation.
                    isValidated = true

                } else {
                    view.showInvalidCodeDialog()

                    isValidated = false
                }
            }

            // A network failure only hides progress: no dialog appears and isValidated is
            // unchanged, so the next submission retries the invitation code.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                view.hideProgressBar()
            }
        })
    }

    fun start() {}
}
