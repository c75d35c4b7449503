/*
 * Reads the device's ANDROID_ID from secure system settings and sends it to the cloud API. It only
 * sends when the ID is non-null, non-empty and different from the one stored in preferences.
 * registerUniqueID is the only public entry, running getUniqueIDV1, then updateUniqueID, then the
 * isAllowed and isValid checks. Nothing is sent when a check fails.
 */
package com.belreto.en.RallaVikToDo.utils

import android.provider.Settings
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.network.CloudApi
import common.internal.logging.Logger2

class UniqueIDManager {

    companion object {

        private fun getUniqueIDV1(): String {
            var uniqueId = ""
            try {
                uniqueId = Settings.Secure.getString(
                        ApplicationSingleton.getInstance().contentResolver,
                        Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                // On any exception the message is logged if present and the empty default is
                // returned; isUniqueIDValid rejects it, so no update is sent.
                e.message?.let { Logger2.logException(it) }
            }

            return uniqueId
        }

        private fun isAllowedToUpdateUniqueID(uniqueID: String?): Boolean {
            // Example: stored "abc" and new "abc" gives false; stored "abc" and new "xyz" gives
            // true.
            return AppPreferences.getUniqueId() != uniqueID && isUniqueIDValid(uniqueID)
        }

        private fun isUniqueIDValid(uniqueID: String?): Boolean {
            return uniqueID != null && uniqueID.isNotEmpty()
        }

        private fun updateUniqueID(uniqueID: String?) {
            Logger2.i("UniqueIDManager: updateUniqueID: try to update: $uniqueID")

            if (isAllowedToUpdateUniqueID(uniqueID)) {
                Logger2.i("UniqueIDManager: updateUniqueID: is allowed to update unique ID")
                CloudApi.getInstance().updateUniqueId(uniqueID, UniqueIdUpdateListener(uniqueID))
            } else {
                Logger2.e("UniqueIDManager: updateUniqueID: is not allowed to update unique ID")
            }
        }

        fun registerUniqueID() {
            Logger2.i("UniqueIDManager: registerUniqueID")
            updateUniqueID(getUniqueIDV1())
        }
    }
}
