/*
 * Runnable that calls endActivity on the given PagoReaderActivity when run.
 */
package com.belreto.en.RallaVikToDo.pagos;

class EndActivityRunnable implements Runnable {

	final PagoReaderActivity activity;

	@Override
	public void run() {
		activity.endActivity();
	}

	EndActivityRunnable(final PagoReaderActivity parentActivity) {
		activity = parentActivity;
	}

}
