/*
 * On each click, asks the decoration card activity to remove its item, then hides the activity's
 * image edit panel.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {

    final DecorationCardActivity mActivity;
    RemoveItemClickListener(DecorationCardActivity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.removeItem();
        mActivity.imageEditPanel.setVisibility(View.GONE);
    }
}
