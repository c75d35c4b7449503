/*
 * Click handler for the clear-cache button: it calls LoginOutlook.signOut with buttonsVisible set
 * to true, so the controls are hidden when exactly one account is removed.
 */
package com.belreto.en.RallaVikToDo.calendar.outlook;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginOutlook outlook;
    LoginClickListener(LoginOutlook outlook) {
        this.outlook = outlook;
    }

    @Override
    public void onClick(View view) {
        LoginOutlook.signOut( LoginOutlook.appContext, true );
    }
}
