/*
 * Passes the fetched license levels to the CheckoutListener, or asks it to show an error toast.
 */
package com.rallavik.license.ui.fragment

import app.license.LicenseLevel
import com.rallavik.license.utils.AddonRoomRepository

class LicenseDataCallbackImpl(private val listener: CheckoutListener, private val register: FragmentRegister):
    AddonRoomRepository.AddonFetchListener  {

    @Override
    override fun onSuccess(licenseLevels: ArrayList<LicenseLevel>) {
        listener.onFetchLicenseData(licenseLevels)
    }

    @Override
    override fun onError() {
        // The toast shows fixed text with no details about the cause of the failure.
        listener.onShowToast("Error al cargar los datos")
    }
}
