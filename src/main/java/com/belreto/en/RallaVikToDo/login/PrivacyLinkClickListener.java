/*
 * Click handler that asks LoginActivity.openUrl to open a fixed privacy-notice PDF address.
 */
package com.belreto.en.RallaVikToDo.login;

import android.view.View;

class PrivacyLinkClickListener implements View.OnClickListener {
    final LoginActivity activity;

    PrivacyLinkClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl("https://company.example/legal/Aviso_Privacidad.pdf");
    }
}
