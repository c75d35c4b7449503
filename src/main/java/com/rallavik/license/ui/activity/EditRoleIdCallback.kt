/*
 * Handles the server reply to a role change for one order detail. On success it copies the chosen
 * role's id and name into the detail, and either way it shows a result toast.
 */
package com.rallavik.license.ui.activity

import com.google.gson.JsonObject
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditRoleIdCallback(
	private val detail: OrderDetail2,
	private val presenter: LicensePresenter,
	private val selectedOption: Int
) : Callback<JsonObject> {

	override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>) {
		if (response.isSuccessful) {
			// selectedOption indexes presenter.role, and the detail changes only after the server
			// accepts the change, so a failed save leaves it as it was.
			detail.assignedRoleId =
				presenter.role[selectedOption].roleId

			detail.description = presenter.role[selectedOption].name

			presenter.view.showToast("Se guardo con \u00e9xito")
		} else {
			presenter.view.showToast("Error al guardar")
		}
	}

	override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
		presenter.view.showToast("Error al guardar")
	}
}
