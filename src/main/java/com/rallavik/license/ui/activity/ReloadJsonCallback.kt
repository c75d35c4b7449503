package com.rallavik.license.ui.activity

import app.license.LicenseLevel
import app.license.License
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ReloadJsonCallback
 * Handles the response for fetching licenses and then retrieves licensing info
 */
class ReloadJsonCallback(
	val presenter: LicensePresenter,
	private val orgId: Int
) : Callback<List<License>> {

	override fun onResponse(call: Call<List<License>>, response: Response<List<License>>) {
		// A null body (for example a non-2xx response) is reported to the view as a failure; the second
		// request is never sent.
		val responseBody = response.body() ?: run {
			presenter.view.onFailure()
			return
		}
		presenter.licenseArrayList = responseBody

		// Create license levels from response
		for (i in presenter.licenseArrayList.indices) {
			val licenseLevel = LicenseLevel(presenter.licenseArrayList[i])
			// Levels are appended, not replaced, so calling this twice without clearing duplicates
			// every level.
			presenter.licenseLevels.add(licenseLevel)
		}

		// Request the organization's license addons
		presenter.request.fetchProxyList(
			presenter.view.getWebJsonToken(), presenter.view.getMobileId(),
			String.format("/bsd/cloud/acme-services//v1/organization/%1\$s/license/", orgId)
		).enqueue(ReloadJsonLicensesCallback(this))
	}

	/**
	 * Unlike the addon request, a failure here is reported to the view.
	 */
	override fun onFailure(call: Call<List<License>>, t: Throwable) {
		presenter.view.onFailure()
	}
}
