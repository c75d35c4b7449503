/*
 * Activates an invitation code against the license server and remembers the last successful answer
 * in the shared instance. activate either hands back that remembered InvitationResponse straight
 * away or, when forceActivation is set, sends an ActivationRequest through Retrofit and reports
 * the outcome via ActivationCallback.
 */
package com.rallavik.license.utils

import app.api.LicenseApi
import app.api.RetrofitClient
import com.rallavik.license.ui.model.swaggerModels.ActivationRequest
import com.rallavik.license.ui.model.swaggerModels.InvitationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LicenseActivator private constructor() : ActivationRepository {

    private val api: LicenseApi? = RetrofitClient.getClient()?.create(LicenseApi::class.java)
    /**
     * Holds the latest non-null response body. It starts as null, so a non-forced call made before
     * any successful activation passes null to onFinish.
     */
    private var activationResult: InvitationResponse? = null

    companion object {
        val instance = LicenseActivator()
    }

    interface ActivationCallback {
        fun onFinish(invitationResponse: InvitationResponse?)
        fun onFailure()
    }

    override fun activate(
        invitationCode: String,
        activationCode: String,
        forceActivation: Boolean,
        callback: ActivationCallback
    ) {
        if (!forceActivation) {
            callback.onFinish(this.activationResult)
            return
        }

        api?.activateInvitationCode(ActivationRequest(activationCode, invitationCode))
            ?.enqueue(object : Callback<InvitationResponse> {
                override fun onFailure(call: Call<InvitationResponse>, t: Throwable) {
                    callback.onFailure()
                }

                override fun onResponse(
                    call: Call<InvitationResponse>,
                    response: Response<InvitationResponse>
                ) {
                    if (response.isSuccessful) {
                        // A successful response with an empty body keeps the previous result, so
                        // onFinish may then receive an older response or null.
                        response.body()?.let {
                            activationResult = it
                        }
                        callback.onFinish(activationResult)
                    } else {
                        callback.onFailure()
                    }
                }
            })
    }
}
