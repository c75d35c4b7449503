/*
 * First step of the shop-browser flow. It turns a returned token into a cookie request and hands
 * that request's reply to BrowserCookieCallback. The progress dialog stays open across both
 * network calls and is closed by whichever step ends the flow.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.tigres.model.CookieShopRequest
import com.belreto.en.RallaVikToDo.tigres.model.News

/**
 * The fields are internal so BrowserCookieCallback can reach the fragment and the News item
 * through this object.
 */
class TokenRequestCallback(internal val fragment: HomeTigresFragment, internal val news: News) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        fragment.barProgress.dialog.dismiss()
        Toast.makeText(fragment.context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        if (result != null) {
            val token = result as String
            val request = CookieShopRequest()
            request.email = ProfileManager.getInstance().user.email
            request.jid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
            // The cookie request carries the token just returned, plus the user's email and
            // jid.
            CloudApi.getInstance().getCookieShop("", false, token, request, BrowserCookieCallback(this))
        } else {
            // A null token ends the flow here, so the dialog has to be dismissed in this branch.
            fragment.barProgress.dialog.dismiss()
            Toast.makeText(fragment.context, "No se pudo generar el token, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show()
        }
    }
}
