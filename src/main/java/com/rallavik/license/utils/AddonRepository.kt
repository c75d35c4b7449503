package com.rallavik.license.utils

import android.content.Context

/**
 * Source of the addon levels offered for a license type.
 */
interface AddonRepository {
    fun fetchData(
        context: Context,
        invitationCode: String,
        licenseTypeId: Int,
        callback: AddonRoomRepository.AddonFetchListener
    )
}
