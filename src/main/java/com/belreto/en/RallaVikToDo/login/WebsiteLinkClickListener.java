/*
 * Click handler that passes a fixed website address to LoginActivity.openUrl, which does the
 * actual opening.
 */
package com.belreto.en.RallaVikToDo.login;

import android.view.View;

class WebsiteLinkClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WebsiteLinkClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl("https://company.example");
    }
}
