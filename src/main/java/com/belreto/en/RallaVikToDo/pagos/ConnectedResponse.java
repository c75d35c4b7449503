/*
 * Second stage of the card reader setup. When the device connection finishes, it copies the device
 * from the BSDn900Wallet singleton into the activity, takes the device's RF card module and starts
 * polling. Error, log and DUKPT callbacks are ignored.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class ConnectedResponse implements BSDn900Wallet.AsyncResponse {

	final ReaderResponse parent;

	@Override
	public void processError(final String message) {
	}

	@Override
	public void writeLog(final String message) {
	}

	@Override
	public void dukptResponse(DukptResponse response) {

	}

	@Override
	public void processFinish(final String message) {

		// The device must be stored before its RF module is read, and the module must be set
		// before startPolling runs.
		parent.activity.n900Device = BSDn900Wallet.getInstance().n900Device;

		parent.activity.rfCardModule =  parent.activity.n900Device.getRFCardModule();
		// The terminal's wallet answers, so the wallet steps (business data, closing after a
		// payment) are on for this session.
		ProfileManager.getInstance().getSettings().setWalletEnabled(true);
		parent.activity.startPolling();
	}

	ConnectedResponse(final ReaderResponse parentResponse) {
		parent = parentResponse;
	}


}
