/*
 * Timer task that powers on the card and then starts polling on the activity. Any exception is
 * caught and passed to Logger.e, prefixed with the first 25 characters of the activity's TAG.
 */
package com.belreto.en.RallaVikToDo.pagos;

import java.util.TimerTask;

class ReaderTimerTask extends TimerTask {

	final PagoReaderActivity parent;

	@Override
	public void run() {
		try
		{

			parent.powerOnCard();
			parent.startPolling();
		} catch (Exception ex)
		{
			com.orhanobut.logger.Logger.e(parent.TAG.substring(0, 25) + ":Error: startTimer >> " + ex.getMessage());
		}
	}

	ReaderTimerTask(final PagoReaderActivity parentActivity) {
		parent = parentActivity;
	}

}
