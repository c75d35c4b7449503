/*
 * Click handler that calls movePreviousImageEntity on the decoration card activity each time it is
 * clicked, keeping only that activity.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class PreviousImageClickListener implements View.OnClickListener {

    final DecorationCardActivity mActivity;
    PreviousImageClickListener(DecorationCardActivity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.movePreviousImageEntity();
    }
}
