/*
 * Click handler that opens HomeTabActivity with clear-top and clear-task flags and a goToDoTab
 * extra, then finishes the history activity.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;

class GoToHomeClickListener implements View.OnClickListener {

    final HistoryReservasActivity mActivity;
    GoToHomeClickListener(HistoryReservasActivity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent refresh = new Intent(mActivity, HomeTabActivity.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra is the string false, not a boolean, so it has to be read back as a string.
        refresh.putExtra("goToDoTab", "false");

        mActivity.startActivity(refresh);
        mActivity.finish();
    }
}
