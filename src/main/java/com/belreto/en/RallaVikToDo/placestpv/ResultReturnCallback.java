/*
 * Handles the server reply on the split-account screen. A failure shows its reason as a toast and
 * keeps the screen open. Success sets result -1, which is Activity.RESULT_OK, with an empty intent
 * and then finishes the activity.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class ResultReturnCallback
        implements CloudApi.ResultCallback
{
    final SplitAccountActivityLand activity;

    @Override
    public void onFailed(@Nullable String reason)
    {
        Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(@Nullable Object result)
    {
        Intent i = new Intent();
        activity.setResult(-1, i);
        activity.finish();
    }

    ResultReturnCallback(SplitAccountActivityLand activity)
    {
       this.activity = activity;
    }
}
