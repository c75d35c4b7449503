/*
 * Runs on the UI thread after PaymentUiThread posts it. It constructs a MediaRecordSaver for the
 * activity's id and the current account's jid and id, with the event's local and remote files, the
 * reader's static instance and the type "TASK". The created object is not kept in any field or
 * variable.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;

class PaymentStartRunnable implements Runnable
{
	final PaymentUiThread thread;
	
	@Override
	public void run()
	{
		new MediaRecordSaver(
				thread.activity.activityId,
				ProfileManager.getInstance().getUser().getAccount().getJid(), 
				"", 
				"", 
				"", 
				"38ABA34C-91CF-4A6F-90B0-D25DA036EA36", 
				0.0f, 
				0.0f, 
				ProfileManager.getInstance().getUser().getAccount().getId(), 
				true, 
				false,
				false, 
				false, 
				thread.event.getLocalFile(), 
				thread.event.getRemoteFile(), 
				PagoReaderActivity.instance, 
				"TASK");
	}

	PaymentStartRunnable(PaymentUiThread paymentUiThread)
	{
		this.thread = paymentUiThread;
	}
}
