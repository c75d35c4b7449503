/*
 * Confirmation callback for the split-account screen. When the user answers yes, it leaves the
 * screen through the activity's onBackPressed; a no answer keeps the screen open.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class CloseOnSuccessListener
        implements AppUtils2.ResultCallback
{

    @Override
    public final void resultDialog(boolean result, String message)
    {
        if(result)
        {
            activity.onBackPressed();
        }
    }

    CloseOnSuccessListener(SplitAccountActivityLand activity)
    {
        this.activity = activity;
    }

    final SplitAccountActivityLand activity;
}
