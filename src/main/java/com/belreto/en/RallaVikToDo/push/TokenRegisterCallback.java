/*
 * Callback for registering a push token with the server: onError only logs, while onFailure2 logs
 * completion and saves the token to preferences, so the stored token changes only on that path.
 */
package com.belreto.en.RallaVikToDo.push;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

public final class TokenRegisterCallback implements CloudApi.DevicePushCallback
{
    final String token;

    TokenRegisterCallback( String base64EncodedToken )
    {
        token = base64EncodedToken;
    }

    @Override
    public void onError()
    {

       Logger2.warn("PushManager: registerToken: failed" );
    }

    @Override
    public void onFailure2()
    {
        Logger2.debug("PushManager: updateToken: onFinished", new Object[0]);

        AppPreferences.setFirebaseToken(token);
    }
}
