/*
 * Forwards any click on the view it is attached to into the activation activity's attemptActivate,
 * whichever view was clicked.
 */
package com.rallavik.license.ui.activity;

import android.view.View;

final class ActivationClickListener implements View.OnClickListener {
    final ActivationActivity activity;

    @Override
    public final void onClick(View view) {
        activity.attemptActivate();
    }

    ActivationClickListener(ActivationActivity activity) {
        super();
        this.activity = activity;
    }
}
