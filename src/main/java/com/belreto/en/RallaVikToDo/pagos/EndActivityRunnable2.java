/*
 * Runnable that ends the given payment reader activity when it runs, so ending can be posted to a
 * handler or the UI thread.
 */
package com.belreto.en.RallaVikToDo.pagos;

class EndActivityRunnable2 implements Runnable
{
    final PagoReaderActivity activity;

    @Override
    public void run()
    {
        this.activity.endActivity();
    }

    EndActivityRunnable2(PagoReaderActivity pagoreaderactivity)
    {
        activity = pagoreaderactivity;
    }
}
