package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

/**
 * Saves the signature off the UI thread, as the done menu item does.
 */
class SaveSignClickListener implements View.OnClickListener {
    final SignActivity signActivity;

    SaveSignClickListener(SignActivity signActivity) {
        this.signActivity = signActivity;
    }

    @Override
    public void onClick(View v) {
        signActivity.new DoInBackSing().execute("");
    }
}
