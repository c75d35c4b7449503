package com.belreto.en.RallaVikToDo.waiter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

/**
 * Ends the split-account request. Both outcomes dismiss the activity's progress dialog first. A
 * failure shows the message as a toast and keeps the screen open. Success returns RESULT_OK and
 * finishes the activity.
 */
public final class SplitAccountFinishCallback implements CloudApi.ResultCallback {
    final SplitAccountActivity activity;

    SplitAccountFinishCallback(SplitAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(@Nullable String s) {
        this.activity.getBarProgress().getDialog().dismiss();
        Toast.makeText(this.activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(@Nullable Object o) {
        this.activity.getBarProgress().getDialog().dismiss();
        // The result intent carries no extras, so the caller receives only the OK code.
        Intent intent = new Intent();

        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
