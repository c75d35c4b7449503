/*
 * Click handler that forwards every tap to the payment reader activity's readRFCard.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.view.View;

class ReadCardClickListener implements View.OnClickListener
{
    final PagoReaderActivity activity;

    ReadCardClickListener(PagoReaderActivity pagoreaderactivity)
    {
        activity = pagoreaderactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.readRFCard();
    }
}
