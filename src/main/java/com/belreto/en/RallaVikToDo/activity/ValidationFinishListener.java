/*
 * Click handler that closes the held ValidationActivity by calling finish on each click.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

class ValidationFinishListener implements View.OnClickListener {
     final ValidationActivity activity;

    @Override
    public void onClick(View v) {
         activity.finish();
    }
    ValidationFinishListener(ValidationActivity activity) {
        this.activity = activity;

    }
}
