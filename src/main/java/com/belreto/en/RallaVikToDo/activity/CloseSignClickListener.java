package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

/**
 * Toolbar navigation of the sign screen: closes it, as the home menu item does.
 */
class CloseSignClickListener implements View.OnClickListener {
    final SignActivity signActivity;

    CloseSignClickListener(SignActivity signActivity) {
        this.signActivity = signActivity;
    }

    @Override
    public void onClick(View v) {
        signActivity.finish();
    }
}
