// Stand-in for MSAL 0.x (com.microsoft.identity.client.PublicClientApplication). Sign-in needs the Microsoft
// identity service and a browser, neither of which is here: the token cache is empty, a silent request fails
// with MsalUiRequiredException and an interactive one with MsalClientException, reported on the main looper.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PublicClientApplication {
    private final Context context;
    private final String clientId;
    private final List<User> users = new ArrayList<>();

    public PublicClientApplication(Context context, String clientId) {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (clientId == null || clientId.isEmpty()) throw new IllegalArgumentException("client id is empty");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.clientId = clientId;
    }

    public List<User> getUsers() throws MsalClientException {
        return new ArrayList<>(users);
    }

    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        fail(callback, new MsalClientException("chrome_not_installed",
                "No browser is available on the device to sign in"));
    }

    public void acquireTokenSilentAsync(String[] scopes, User user, AuthenticationCallback callback) {
        fail(callback, new MsalUiRequiredException("no_tokens_found", "No token in the cache for this user"));
    }

    public void handleInteractiveRequestRedirect(int requestCode, int resultCode, Intent data) {
        // no interactive request is ever pending
    }

    public void remove(User user) {
        users.remove(user);
    }

    private static void fail(AuthenticationCallback callback, MsalException e) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(e));
    }
}
