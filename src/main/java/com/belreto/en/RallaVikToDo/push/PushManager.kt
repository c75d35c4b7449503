/*
 * Sends the device's push token to the server through CloudApi. Both registerToken overloads end
 * in updateToken, which calls the server only when isButtonPanic is set, the token is non-empty
 * and it differs from the token stored in AppPreferences. updateTokenForsake skips all of these
 * checks and uses TokenUpdateCallback instead of TokenRegisterCallback.
 */
package com.belreto.en.RallaVikToDo.push

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.google.firebase.iid.FirebaseInstanceId
import common.internal.logging.Logger2

class PushManager private constructor() {
    companion object {


        /**
         * Takes a token supplied by the caller; the filters in isAllowedToUpdateToken still decide
         * whether it is sent.
         */
        fun registerToken(fcmToken: String?) {
            Logger2.log("PushManager: registerToken: token: ${fcmToken}")
            updateToken(fcmToken)
        }

        fun registerToken() {
            Logger2.log("PushManager: registerToken")
            // Checked here as well as in isAllowedToUpdateToken, so while the flag is off the
            // instance token is never read.
            if (ApplicationSingleton.getInstance().isButtonPanic) {
                val instance: FirebaseInstanceId = FirebaseInstanceId.getInstance()
                updateToken(instance.token)
            }
        }

        fun isValidToken(token: String?): Boolean {
            // Null and empty strings are rejected, but a string of only spaces passes.
            return token != null && token.isNotEmpty()
        }

        private fun updateToken(fcmToken: String?) {
            Logger2.log("PushManager: updateToken: try to update: $fcmToken")
            if (isAllowedToUpdateToken(fcmToken)) {
                Logger2.log("PushManager: updateToken: is allowed to update token")
                CloudApi.getInstance().updateToken(fcmToken, TokenRegisterCallback(fcmToken))
            }
        }

        fun isAllowedToUpdateToken(fcmToken: String?) : Boolean {
            // The stored-token comparison prevents resending an unchanged token; for example,
            // stored "abc" and new "abc" gives false even with the flag on.
            return ApplicationSingleton.getInstance().isButtonPanic && AppPreferences.getFirebaseToken() != fcmToken && isValidToken(fcmToken)
        }

        // Sends the current token to the server without the usual checks.
        fun  updateTokenForsake() {
            val instance: FirebaseInstanceId = FirebaseInstanceId.getInstance()
            val fcmToken: String? = instance.token
            Logger2.log("PushManager: updateTokenForsake: onFinished: token: $fcmToken")
            // Unlike updateToken, a null token is passed straight to CloudApi here.
            CloudApi.getInstance().updateToken(fcmToken, TokenUpdateCallback(fcmToken))
        }
    }
}
