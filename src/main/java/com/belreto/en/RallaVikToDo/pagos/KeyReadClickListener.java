/*
 * Click handler that opens the store-key dialog on the payment reader's static instance, with a
 * KeyDialogListener that later stores the key through this listener's activity.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;

class KeyReadClickListener implements View.OnClickListener
{
    final PagoReaderActivity activity;

    @Override
    public void onClick(View view)
    {
        DialogUtils.showStoreKeyDialog(PagoReaderActivity.instance, new KeyDialogListener(this));
    }

    KeyReadClickListener(PagoReaderActivity pagoreaderactivity)
    {
        activity = pagoreaderactivity;
    }
}
