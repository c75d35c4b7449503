/*
 * Click handler that calls onBackPressed on the BusinessActivity given to its constructor, so any
 * view it is set on acts as a back button.
 */
package com.belreto.en.RallaVikToDo.gasstations;

import android.view.View;

final class ActivityClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }

    ActivityClickListener(BusinessActivity activity) {

        super();

        this.activity = activity;

    }

    final BusinessActivity activity;

}
