/*
 * On click, builds a PaymentRequest from the enrollment, activity and selected card that
 * RecurrentPayActivity holds, together with the user's jid uuid. It stores the request on the
 * activity and sends it through CloudApi, and RecurrentPayCallback handles the reply.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.view.View;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentRequest;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

class RecurrentPayClickListener implements View.OnClickListener {

	final RecurrentPayActivity activity;

	@Override
	public void onClick(final View v) {

		final String jidId = ProfileManager.getInstance().getUser().getAccount().getId();
		// The selected card name and id are whatever the spinner listener last set, so both stay
		// null if no card was ever selected.
		activity.payment = new PaymentRequest(activity.schoolEnrollmentId, activity.activityId, jidId, activity.selectedCardName,
			true, activity.selectedCardId, "snfakckvkjabsckja");
		CloudApi.getInstance().setAssistanceGroupWithPayment("https://dispatcher.example/app/", true, activity.payment, new RecurrentPayCallback(this));
	}

	RecurrentPayClickListener(final RecurrentPayActivity parentActivity) {
		activity = parentActivity;
	}

}
