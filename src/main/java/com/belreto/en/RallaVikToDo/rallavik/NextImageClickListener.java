/*
 * Click handler that calls moveNextImageEntity on the decoration card activity on each click,
 * keeping only that activity.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class NextImageClickListener implements View.OnClickListener {

    final DecorationCardActivity mActivity;
    NextImageClickListener(DecorationCardActivity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {

        mActivity.moveNextImageEntity();

    }
}
