package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.utils.ConfirmDialog;

/**
 * Exit confirmation of RecargaActivity: the normal back action runs only when the dialog result is true.
 */
final class RecargaExitDialogCallback implements ConfirmDialog.ResultListener
{
    final RecargaActivity activity;

    @Override
    public final void resultDialog(boolean flag, String s)
    {
        if(flag)
            activity.onBackPressed();
    }

    RecargaExitDialogCallback(RecargaActivity activity)
    {
        this.activity = activity;
    }
}
