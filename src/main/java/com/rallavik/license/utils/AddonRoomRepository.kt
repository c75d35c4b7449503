/*
 * Supplies addon license levels to a caller through AddonFetchListener, choosing between rows
 * cached in the LicDataBase addon-level table and a Retrofit request to LicenseApi. fetchData
 * compares the requested invitation code with the stored one. On a match it rebuilds LicenseLevel
 * objects from the cached rows. Otherwise it requests the list from the server, keeps only visible
 * licenses and queues each one for insertion into the table along with the invitation code.
 * Results reach the caller only through the listener, and the companion's shared instance is the
 * only way to obtain the repository because the constructor is private.
 */
package com.rallavik.license.utils

import android.content.Context
import app.api.LicenseApi
import app.api.RetrofitClient
import app.license.License
import app.license.LicenseLevel
import com.rallavik.license.data.AddonLevel
import com.rallavik.license.data.LicDataBase
import org.jetbrains.anko.doAsync
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddonRoomRepository private constructor() : AddonRepository {

    /**
     * onError fires only when the request itself fails; an unsuccessful HTTP response or a missing
     * body reaches neither method.
     */
    interface AddonFetchListener {
        fun onError()
        fun onSuccess(licenseLevels: ArrayList<LicenseLevel>)
    }

    override fun fetchData(
        context: Context,
        invitationCode: String,
        licenseTypeId: Int,
        callback: AddonFetchListener
    ) {
        var addonLevel: ArrayList<AddonLevel>? = null
        val licenseLevels = ArrayList<LicenseLevel>()
        var savedInvitationCode: String? = ""

        // Load the cached addon levels and the invitation code they were stored for
        doAsync {
            addonLevel = LicDataBase.getInstance(context)?.addonLevelDao?.all as ArrayList<AddonLevel>?
            savedInvitationCode =
                LicDataBase.getInstance(context)?.addonLevelDao?.savedInvitationCode
        }

        // The cached rows are reused only when they were stored for this same invitation code; any
        // other value, including null, leads to the server request.
        if (invitationCode == savedInvitationCode) {
            addonLevel?.forEachIndexed { index, addonLevel ->
                licenseLevels.add(
                    LicenseLevel(
                        addonLevel.license
                    )
                )
                // Cached columns map back onto the level fields: monthlyModified to selected,
                // yearlyModified to locked, monthlyBatchCount to rank and yearlyBatchCount to
                // position. The index lines up because exactly one level is appended per row just
                // above.
                licenseLevels[index].selected = addonLevel.monthlyModified
                licenseLevels[index].locked = addonLevel.yearlyModified
                licenseLevels[index].rank = addonLevel.monthlyBatchCount
                licenseLevels[index].position = addonLevel.yearlyBatchCount
            }
            callback.onSuccess(licenseLevels)
        } else {
            val mService = RetrofitClient.getClient().create(
                LicenseApi::class.java
            )

            val call: Call<List<License>>
            // An empty invitation code selects the general listing for the license type; any other
            // code asks for the levels tied to that invitation.
            if (invitationCode != "") {
                call = mService.listAddonLevelsByInvitation(licenseTypeId, invitationCode)
            } else {
                call = mService.listAddonLevels(licenseTypeId)
            }

            call.enqueue(object : Callback<List<License>> {
                override fun onFailure(call: Call<List<License>>, t: Throwable) {
                    callback.onError()
                }

                override fun onResponse(
                    call: Call<List<License>>,
                    response: Response<List<License>>
                ) {

                    if (response.isSuccessful) {
                        val list = response.body() ?: return
                        for (i in list.indices) {
                            val licenseLevel = LicenseLevel(
                                list[i]
                            )
                            // Licenses whose isVisible is false are dropped here, so they are
                            // neither returned nor cached; with three licenses of which one is
                            // hidden, two levels come back.
                            if (licenseLevel.license.isVisible) {
                                licenseLevels.add(licenseLevel)
                            }
                        }
                        licenseLevels.forEachIndexed { index, addon ->
                            addonLevel?.add(
                                AddonLevel(
                                    addon.license,
                                    addon.selected,
                                    addon.locked,
                                    addon.rank,
                                    addon.position
                                )
                            )
                            // The invitation code is stamped on each row so that a later fetchData
                            // can tell which code the cached rows belong to.
                            addonLevel?.get(index)?.invitationCode = invitationCode
                            doAsync {
                                addonLevel?.get(index)?.let {
                                    LicDataBase.getInstance(context)?.addonLevelDao?.insert(it)
                                }
                            }
                        }
                        callback.onSuccess(licenseLevels)
                    }
                }

            })
        }
    }

    companion object {
        val instance = AddonRoomRepository()
    }
}
