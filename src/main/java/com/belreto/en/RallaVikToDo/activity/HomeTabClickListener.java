/*
 * Click listener that calls HomeTabActivity.requestCardInfo with arguments 1 and 0 on each click.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    HomeTabClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCardInfo(1, 0);
    }
}
