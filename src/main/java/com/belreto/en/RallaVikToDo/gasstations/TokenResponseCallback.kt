/*
 * Handles the token request for a pump payment. Either result closes the progress dialog and
 * clears the activity's loading flag; a failure then shows its message, while a success opens the
 * card search with the stored pump, affiliations, alias, device options and enabled flag.
 * CardSearchCallback and CardPaymentCallback later read these fields through their outer
 * references.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.widget.Toast
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.util.UtilBusiness
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.Token
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import java.util.ArrayList

    class TokenResponseCallback internal constructor(activity: BusinessActivity, pumpName: String, cards: ArrayList<PlaceAffiliation>, alias: String, searchOptions: Device, enabled: Boolean) : CloudApi.ResultCallback {
        val activity = activity
        val pumpName = pumpName
        val cards = cards
        val alias = alias
        val searchOptions = searchOptions
        val enabled = enabled

        override fun onFailed(s: String?) {
            this.activity.barProgress.dialog.dismiss()
            this.activity.isLoading = false
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
        }

        override fun onFinished(o: Any?) {
            this.activity.barProgress.dialog.dismiss()
            this.activity.isLoading = false
            val token = o as Token
            // A CardSearchCallback that wraps this object and the token receives the card the user
            // picks.
            UtilBusiness.searchCardPay(this.activity, this.pumpName, this.cards, this.alias, this.searchOptions, this.enabled, CardSearchCallback(this, token))
        }
    }
