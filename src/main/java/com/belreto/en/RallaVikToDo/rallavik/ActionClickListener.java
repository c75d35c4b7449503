/*
 * Click handler that hands each click straight to the decoration card activity's showProductInfo,
 * keeping only that activity as state.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final DecorationCardActivity mActivity;
    ActionClickListener(DecorationCardActivity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {

        mActivity.showProductInfo();
    }
}
