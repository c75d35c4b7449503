/*
 * Holds a user name, server URL and auth token, together with issue and expiry times and a
 * remembered flag, each read and written through its own getter and setter. Nothing compares
 * expiresAt with issuedAt or with the current time, so the caller has to check expiry.
 */
package com.belreto.en.RallaVikToDo.model;

public class Session  {
    private String userName;
    private String serverUrl;
    private String authToken;

    private long issuedAt;
    private long expiresAt;
    /**
     * remembered starts false until setRemembered(true) is called.
     */
    private boolean remembered;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public long getIssuedAt() {
        return issuedAt;
    }

    public boolean isRemembered() {
        return remembered;
    }

    public void setRemembered(boolean remembered) {
        this.remembered = remembered;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getUserName() {
        return userName;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setIssuedAt(long issuedAt) {
        this.issuedAt = issuedAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
