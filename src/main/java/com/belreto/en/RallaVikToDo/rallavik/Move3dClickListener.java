/*
 * Click handler that calls move3dImageEntity on the decoration card activity on each click,
 * keeping only that activity.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class Move3dClickListener implements View.OnClickListener {

    final DecorationCardActivity mActivity;
    Move3dClickListener(DecorationCardActivity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.move3dImageEntity();
    }
}
