/*
 * For any intent it receives, posts a ServiceRestartTask built with this receiver through
 * AppUtils.postNow.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class StartServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.postNow(new ServiceRestartTask(this));
    }
}
