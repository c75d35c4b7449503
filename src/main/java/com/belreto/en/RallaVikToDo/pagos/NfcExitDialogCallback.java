package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.utils.ConfirmDialog;

/**
 * Exit confirmation of NFCPagosActivity: the normal back action runs only when the dialog result is true.
 */
final class NfcExitDialogCallback implements ConfirmDialog.ResultListener
{
    final NFCPagosActivity activity;

    @Override
    public final void resultDialog(boolean flag, String s)
    {
        if(flag)
            activity.onBackPressed();
    }

    NfcExitDialogCallback(NFCPagosActivity activity)
    {
        this.activity = activity;
    }
}
