/*
 * Click handler that calls motionEntityCopy on the decoration card activity on each click; the
 * activity given to the constructor is its only state.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class CopyEntityClickListener implements View.OnClickListener {

    final DecorationCardActivity mActivity;
    CopyEntityClickListener(DecorationCardActivity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.motionEntityCopy();
    }
}
