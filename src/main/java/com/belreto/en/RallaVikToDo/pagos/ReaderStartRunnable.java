/*
 * Runnable that powers on the card in the given PagoReaderActivity when run.
 */
package com.belreto.en.RallaVikToDo.pagos;

class ReaderStartRunnable implements Runnable {

	@Override
	public void run() {
		activity.powerOnCard();
	}

	ReaderStartRunnable(final PagoReaderActivity parent) {
		this.activity = parent;
	}

	final PagoReaderActivity activity;

}
