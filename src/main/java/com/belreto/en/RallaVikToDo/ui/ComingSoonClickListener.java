/*
 * Click handler that shows a short toast with the proximamente string. It takes the context and
 * resources from the meeting activity rather than from the clicked view.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class ComingSoonClickListener implements View.OnClickListener{
    final MeetingActivity activity;

    ComingSoonClickListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.showToast(activity.activityContext, activity.resources.getString(R.string.proximamente));
    }
}
