/*
 * First stage of the card reader setup. It forwards every message and error to the activity's
 * logInfo. When its operation finishes, it asks BSDn900Wallet to connect the device and hands the
 * next step to ConnectedResponse. DUKPT responses are ignored.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class ReaderResponse implements BSDn900Wallet.AsyncResponse {

	final PagoReaderActivity       activity;

	@Override
	public void processError(final String message) {
		activity.logInfo(message);
	}

	@Override
	public void processFinish(final String message) {
		activity.logInfo(message);
		BSDn900Wallet.getInstance().connectDevice(new ConnectedResponse(this));
	}
	@Override
	public void writeLog(final String message) {
		activity.logInfo(message);
	}


	@Override
	public void dukptResponse(DukptResponse response) {

	}


	ReaderResponse(final PagoReaderActivity parent) {
		this.activity = parent;
	}

}
