/*
 * Result handler for the product-cancel request; both outcomes first dismiss the activity's
 * progress dialog. A failure shows the error message as a short toast and keeps the activity open.
 * Success returns RESULT_OK with an empty intent and finishes.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class CancelProductCallback implements CloudApi.ResultCallback {

    final CancelProductActivity activity;

    CancelProductCallback(final CancelProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(@Nullable final String errorMessage){
        activity.getBarProgress().getDialog().dismiss();

        // A duration of 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(
                activity,
                errorMessage,
                0).
                    show();
    }

    @Override
    public void onFinished(@Nullable final Object meResult){
        activity.getBarProgress().getDialog().dismiss();

        activity.setResult(
                Activity.RESULT_OK,
                new Intent());
        activity.finish();
    }
}
