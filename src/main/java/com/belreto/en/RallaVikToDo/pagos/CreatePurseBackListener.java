/*
 * Handles a confirmation dialog on the purse creation screen: a positive answer triggers the
 * activity's back navigation, and a negative answer leaves the screen open.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.utils.ConfirmDialog;

final class CreatePurseBackListener implements ConfirmDialog.ResultListener
{
    final CreatePurseActivity activity;

    @Override
    public final void resultDialog(boolean flag, String s)
    {
        if(flag)
            activity.onBackPressed();
    }

    CreatePurseBackListener(CreatePurseActivity createpurseactivity)
    {
        activity = createpurseactivity;
    }
}
