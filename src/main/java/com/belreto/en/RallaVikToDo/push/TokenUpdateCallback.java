/*
 * Callback for updating the push token on the server, mirroring TokenRegisterCallback: onError
 * only logs, and onFailure2 logs completion and stores the token in preferences as the current
 * Firebase token.
 */
package com.belreto.en.RallaVikToDo.push;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

public final class TokenUpdateCallback implements CloudApi.DevicePushCallback
{
    final String token;

    TokenUpdateCallback( String base64EncodedToken )
    {
        token = base64EncodedToken;
    }

    @Override
    public void onError()
    {
        Logger2.warn("PushManager: updateTokenForsake: failed" );
    }

    @Override
    public void onFailure2()
    {
        Logger2.debug("PushManager: updateTokenForsake: onFinished", new Object[0]);

        AppPreferences.setFirebaseToken(token);
    }
}
