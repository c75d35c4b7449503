// Stand-in for MSAL 0.x (com.microsoft.identity.client.AuthenticationCallback).
package com.microsoft.identity.client;

public interface AuthenticationCallback {
    void onSuccess(AuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();
}
