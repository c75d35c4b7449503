/*
 * Closes the code screen by routing a click on its back control to the activity's onBackPressed,
 * as the system back key would.
 */
package com.rallavik.license.ui.activity;

import android.view.View;

final class CodeBackClickListener implements View.OnClickListener {
    final CodeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    CodeBackClickListener(CodeActivity activity) {
        super();
        this.activity = activity;
    }
}
