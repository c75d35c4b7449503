// Stand-in for MSAL 0.x (com.microsoft.identity.client.AuthenticationResult): the token of a sign-in.
package com.microsoft.identity.client;

public final class AuthenticationResult {
    private final String accessToken;
    private final User user;

    public AuthenticationResult(String accessToken, User user) {
        this.accessToken = accessToken;
        this.user = user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }
}
