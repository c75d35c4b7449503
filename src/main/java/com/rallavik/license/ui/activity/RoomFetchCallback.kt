/*
 * Passes the Room addon repository's fetch result to the presenter: loaded license levels go to
 * onFetchData, and an error shows a load-failure toast.
 */
package com.rallavik.license.ui.activity

import com.rallavik.license.utils.AddonRoomRepository
import app.license.LicenseLevel

/**
 * RoomFetchCallback
 * Callback for room database fetch operations
 */
class RoomFetchCallback(
	private val presenter: LicensePresenter
) : AddonRoomRepository.AddonFetchListener {

	override fun onSuccess(licenseLevels: ArrayList<LicenseLevel>) {
		presenter.onFetchData(licenseLevels)
	}

	override fun onError() {
		presenter.view.showToast("Error al cargar los datos")
	}
}
