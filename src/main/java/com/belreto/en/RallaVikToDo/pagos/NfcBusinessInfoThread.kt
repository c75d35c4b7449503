/*
 * Fetches the place's affiliation list on its own thread and, when an entry of type "PTP" exists,
 * registers that entry's business details with the wallet library. The callback stores the whole
 * list on the activity before searching it, so placeAffiliations is set even when no PTP entry is
 * found. A failed request only shows the server's message in a toast.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.utils.AppUtils

class NfcBusinessInfoThread(
    private val activity: NFCPagosActivity,
    private val bearerToken: String,
    private val fiid: String
) : Thread() {

    override fun run() {
        CloudApi.getInstance().getPlaceAffiliationTypes(bearerToken, fiid,
            object : CloudApi.ResultCallback {
                override fun onFailed(errorMessage: String) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                }

                override fun onFinished(result: Any) {
                    // Unchecked cast: a result of any other type throws ClassCastException inside
                    // the callback.
                    activity.placeAffiliations = result as ArrayList<PlaceAffiliation>
                    // Register the business data of the "PTP" affiliation with the wallet
                    val affiliation = activity.placeAffiliations
                        .firstOrNull { it.affiliationType == "PTP" }
                    if (affiliation != null) {
                        val affiliationNumber = affiliation.affiliationNumber
                        val currencyCode = affiliation.currencyCode
                        // Shadows the constructor's fiid, so the wallet receives the affiliation's
                        // fiid rather than the one used for the request.
                        val fiid = affiliation.fiid
                        val logicalNetwork = affiliation.logicalNetwork
                        // Business name right-aligned in a 22-character field
                        val businessName = String.format("%1\$" + 22 + "s", affiliation.businessName)

                        val businessCity = affiliation.businessCity
                        val businessStateCode = affiliation.businessStateCode
                        val businessCountryCode = affiliation.businessCountryCode
                        val businessTypeCode = affiliation.businessTypeCode
                        var placeId = affiliation.placeId
                        placeId = AppUtils.appendCpSuffix(placeId)
                        // Pipe-joined from the unpadded business name, the profile user name and
                        // the jid's asEntityBareJidString() value; the !! throws if the user has no jid, so nothing is
                        // saved.
                        val bankcard = affiliation.businessName + "|" + ProfileManager.getInstance()
                            .userName + "|" + ProfileManager.getInstance()
                            .user.jid!!.asEntityBareJidString()

                        BSDn900Wallet.saveBussinesInfo(
                            affiliationNumber, currencyCode, fiid, logicalNetwork, businessName,
                            businessCity, businessStateCode, businessCountryCode, businessTypeCode,
                            placeId, bankcard, "CAMS 2.254.0")
                    }
                }
            })


    }
}
