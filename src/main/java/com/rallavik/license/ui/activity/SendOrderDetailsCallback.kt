package com.rallavik.license.ui.activity

import com.rallavik.license.ui.model.swaggerModels.LicenseDetails
import com.rallavik.license.utils.ProgressDialogManager
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * SendOrderDetailsCallback
 * Callback for order details submission
 */
class SendOrderDetailsCallback(
	private val presenter: LicensePresenter
) : Callback<LicenseDetails> {

	/**
	 * Final step of the purchase chain, after the card is saved by SendOrderCallback.
	 */
	override fun onResponse(call: Call<LicenseDetails>, response: Response<LicenseDetails>) {
		if (response.isSuccessful) {
			response.body()?.let { presenter.responseOrder = it }
			// The pager advances on any 2xx even when the body is null and responseOrder keeps its
			// old value.
			presenter.view.onSetViewPager()
			presenter.view.hideProgressBar()
		} else {
			// Extract the error message from the response
			val errorBodyString = response.errorBody()?.string()
			// The error body is expected to be JSON with a "message" field; otherwise the generic
			// purchase error is shown.
			errorBodyString?.let {
				val message = try {
					JSONObject(it).getString("message")
				} catch (e: JSONException) {
					"No se pudo completar la compra"
				}

				// Handle the error message as needed
				presenter.view.showToast(message)
				// With no error body the progress bar stays visible, since hiding happens only
				// inside this block.
				presenter.view.hideProgressBar()
			}
		}
	}

	override fun onFailure(call: Call<LicenseDetails>, t: Throwable) {
		// Both the dialog and the progress bar are dismissed because either may be showing at this
		// stage.
		ProgressDialogManager.getInstance().dismissProgressDialog()
		presenter.view.showToast("No se pudo completar la compra")
		presenter.view.hideProgressBar()
	}
}
