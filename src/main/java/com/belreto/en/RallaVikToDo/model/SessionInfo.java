/*
 * Holds a session token, a user name and an expiry time as a long, set through setters. Nothing in
 * the class compares expiresAt with the current time.
 */
package com.belreto.en.RallaVikToDo.model;

public class SessionInfo {
    private String sessionToken;
    private String userName;
    private long expiresAt;

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserName() {
        return userName;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
