package com.rallavik.license.ui.activity

import com.rallavik.license.ui.model.swaggerModels.LicenseAddon2
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ReloadJsonLicensesCallback
 * Handles the response for fetching the organization's license addons
 */
class ReloadJsonLicensesCallback(
	private val reloadJson: ReloadJsonCallback
) : Callback<List<LicenseAddon2>> {

	override fun onResponse(call: Call<List<LicenseAddon2>>, response: Response<List<LicenseAddon2>>) {
		if (response.body() == null) return

		with(reloadJson.presenter) {
			// Replaces the previous addon list; the loops below only add to the carts, they never
			// clear earlier entries.
			addonArrayList = response.body()!!
			// Loop over licenseLevels
			for (i in licenseLevels.indices) {
				// Loop over addonArrayList
				for (j in addonArrayList.indices) {
					// Loop over the addons of addonArrayList[j]
					for (k in addonArrayList[j].addons!!.indices) {
						// Every addon group must have a non-null addons list, or the !! above
						// throws before this line.
						val licenseAddons = addonArrayList[j].addons!!

						// Check if the addon level id matches and if it's active
						if (licenseLevels[i].license.addonLevelId == licenseAddons[k].addonLevelId && addonArrayList[j].isActive) {

							// A missing assigned user falls back to role 3, which is described as
							// "user" below.
							val assignedUserRoleId = addonArrayList[j].assignedUser?.roleId ?: 3

							// Create License Details Model
							val licenseDetails =
								OrderDetail2(
									licenseAddons[k].addonDurationId,
									licenseAddons[k].addonLevelId,
									licenseAddons[k].assignedTo,
									assignedUserRoleId,
									licenseAddons[k].licenseId,
									licenseAddons[k].addonLevel.name,
									false,
									licenseAddons[k].addonLevelId,
									licenseAddons[k].addonDurationId
								)

							// The identity hash gives each detail a per-object index, so two
							// details with equal fields still get distinct values.
							licenseDetails.index = System.identityHashCode(licenseDetails)

							// Set level name based on duration
							licenseDetails.levelName = when (licenseAddons[k].addonDurationId) {
								// Only duration id 1 counts as monthly; any other id, including
								// unknown ones, is treated as yearly.
								1 -> "Monthly"
								else -> "Yearly"
							}

							// Set description based on user role
							when (assignedUserRoleId) {
								// Roles 0 and 3 both map to "user"; other ids leave description as
								// the addon level name passed to the constructor.
								0 -> licenseDetails.description = "user"
								1 -> licenseDetails.description = "owner"
								2 -> licenseDetails.description = "administrator"
								3 -> licenseDetails.description = "user"
							}

							// Add to cart based on duration
							if (licenseDetails.addonDurationId == 1) {
								// Routing uses the same duration id as levelName, so a detail's
								// cart and label always agree.
								showMonthlyLicense(licenseDetails)
							} else {
								showYearlyLicense(licenseDetails)
							}
						}
					}
				}
			}

			// Totals are recomputed only after all matches are added, so the view gets one
			// consistent snapshot.
			updateCartItems()
			view.showLicenses(licenseLevels, batchCount, totalCost, license.orders)
		}
	}

	/**
	 * On failure the view is never updated, so licenses loaded by the first request are not shown.
	 */
	override fun onFailure(call: Call<List<LicenseAddon2>>?, t: Throwable?) {
		// Failures are ignored
	}
}
