/*
 * On a background thread, requests the place's affiliation types from the cloud and stores the
 * returned list on the SalePurseActivity. The first entry whose affiliationType is "PTP" is then
 * passed to BSDn900Wallet.saveBussinesInfo. Before saving, the business name is right-aligned to
 * 22 characters, the place id gets a suffix from AppUtils, and an info string joins the business
 * name, the user name and the user's bare JID with "|". If no PTP entry exists, nothing is saved;
 * a failure shows its message as a toast.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.utils.AppUtils

class AffiliationSaveThread(private val activity: SalePurseActivity, private val requestId: String, private val requestKey: String) : Thread() {
    override fun run() {
        CloudApi.getInstance().getPlaceAffiliationTypes(requestId, requestKey, object : CloudApi.ResultCallback {
            override fun onFinished(o: Any) {
                // The list is stored on the activity even when no PTP entry is found.
                activity.placeAffiliations = o as ArrayList<PlaceAffiliation>
                var ptC: PlaceAffiliation? = null
                for (placeAffiliation in activity.placeAffiliations) {
                    if (placeAffiliation.affiliationType == "PTP") {
                        ptC = placeAffiliation
                        break
                    }
                }
                if (ptC != null) {
                    val affiliationNumber = ptC.affiliationNumber
                    val currencyCode = ptC.currencyCode
                    val fiid = ptC.fiid
                    val logicalNetwork = ptC.logicalNetwork
                    // This pads on the left to a width of at least 22, so "Cafe" becomes 18 spaces
                    // followed by "Cafe"; longer names are not cut.
                    val nameC = String.format("%1\$" + 22 + "s", ptC.businessName)
                    val cityC = ptC.businessCity
                    val stateCodeC = ptC.businessStateCode
                    val countryCodeC = ptC.businessCountryCode
                    val businessTypeC = ptC.businessTypeCode
                    val placeIdC = AppUtils.appendCpSuffix(ptC.placeId)
                    // userJid must already be set, or the !! throws inside this callback.
                    val info = ptC.businessName + "|" + ProfileManager.getInstance().userName + "|" + ProfileManager.getInstance().userJid!!.asEntityBareJidString()


                    BSDn900Wallet.saveBussinesInfo(
                            affiliationNumber,
                            currencyCode,
                            fiid,
                            logicalNetwork,
                            nameC,
                            cityC,
                            stateCodeC,
                            countryCodeC,
                            businessTypeC,
                            placeIdC,
                            info,
                            "CAMS 2.254.0"
                    )
                }
            }

            override fun onFailed(s: String) {
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
