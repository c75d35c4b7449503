/*
 * Thread that only posts PaymentStartRunnable to the UI thread of the payment reader's static
 * instance, carrying the activity and the file bundle event.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.events.FileBundleEvent;

class PaymentUiThread extends Thread
{
	final FileBundleEvent event;
	final PagoReaderActivity activity;

	@Override
	public void run()
	{
		PagoReaderActivity.instance.runOnUiThread(new PaymentStartRunnable(this));
	}

	PaymentUiThread(PagoReaderActivity activity, FileBundleEvent event)
	{
		super();
		this.activity = activity;
		this.event = event;
	}
}
