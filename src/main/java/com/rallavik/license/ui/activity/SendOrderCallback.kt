/*
 * First step of checkout: it takes the saved-card reply, stores the card on the presenter and its
 * uuid on the license, then posts the order. SendOrderDetailsCallback handles the reply to that
 * order. A network failure dismisses the progress dialog and bar and shows a purchase-error toast.
 */
package com.rallavik.license.ui.activity

import com.rallavik.license.ui.model.swaggerModels.LicenseOrder
import com.rallavik.license.ui.model.swaggerModels.PaymentCard
import com.rallavik.license.utils.ProgressDialogManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * SendOrderCallback
 * Handles the response for sending order payment information
 */
class SendOrderCallback(
	private val presenter: LicensePresenter
) : Callback<PaymentCard> {

	override fun onResponse(call: Call<PaymentCard>, response: Response<PaymentCard>) {
		// Only a successful reply with a body goes on to post the order.
		if (response.isSuccessful) {
			response.body()?.let { body ->
				presenter.responsePaymentCard = body
				// Set before copyWithNewLicenses builds the order body from presenter.license.
				presenter.license.savedCardUuid = presenter.responsePaymentCard.uuid

				// Send order data and get order details
				presenter.request.postProxyOrder(
					presenter.view.getWebJsonToken(), presenter.view.getMobileId(),
					String.format(
						"/bsd/cloud/acme-services//v1/organization/%1\$s/license/order/",
						presenter.view.getOrganizationId()
					),
					LicenseOrder.copyWithNewLicenses(presenter.license)
				).enqueue(SendOrderDetailsCallback(presenter))
			}
		}
	}

	override fun onFailure(call: Call<PaymentCard>, t: Throwable) {
		ProgressDialogManager.getInstance().dismissProgressDialog()
		presenter.view.showToast("No se pudo completar la compra")
		presenter.view.hideProgressBar()
	}
}
