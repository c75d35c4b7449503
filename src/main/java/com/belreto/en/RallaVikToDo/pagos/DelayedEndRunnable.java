/*
 * Runnable that PaymentCallback posts after a successful payment; it ends the payment reader
 * activity, reached through the callback's thread.
 */
package com.belreto.en.RallaVikToDo.pagos;

class DelayedEndRunnable implements Runnable
{
	final PaymentCallback callback;

	@Override
	public void run()
	{
		callback.thread.activity.endActivity();
	}

	DelayedEndRunnable(PaymentCallback paymentCallback)
	{
		this.callback = paymentCallback;
	}
}
