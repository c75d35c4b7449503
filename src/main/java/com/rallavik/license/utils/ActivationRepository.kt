package com.rallavik.license.utils

/**
 * Activates an invitation code and hands the result to the callback.
 */
interface ActivationRepository {
    fun activate(
        invitationCode: String,
        activationCode: String,
        forceActivation: Boolean,
        callback: LicenseActivator.ActivationCallback
    )
}
