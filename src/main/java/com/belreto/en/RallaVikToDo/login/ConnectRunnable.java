/*
 * Run on some thread to log in to ConnectionManager. The user name comes from parsing the result's
 * alarm title as a UserAddress, and the second argument is the callback's message field.
 */
package com.belreto.en.RallaVikToDo.login;

import app.activity.model.ActivityRecord;
import com.belreto.en.RallaVikToDo.utils.UserAddress;
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;

class ConnectRunnable implements Runnable {
    final LoginResultCallback callback;
    final ActivityRecord result;

    public void run() {
        UserAddress user = UserAddress.parse(this.result.getAlarm().getTitle());
        ConnectionManager.getInstance().login(user.username, this.callback.message);
    }

    ConnectRunnable(LoginResultCallback callback, ActivityRecord result) {
        this.callback = callback;
        this.result = result;
    }
}
