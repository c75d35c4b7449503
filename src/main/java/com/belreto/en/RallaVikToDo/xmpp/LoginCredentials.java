/*
 * Holds a username and password that both start empty; the getters turn a null set through a
 * setter into an empty string, so callers never receive null.
 */
package com.belreto.en.RallaVikToDo.xmpp;

public class LoginCredentials {
    private String username = "";
    private String password = "";

    public String getPassword() {
        if (this.password == null) {
            this.password = "";
        }
        return this.password;
    }

    public String getUsername() {
        if (this.username == null) {
            this.username = "";
        }
        return this.username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
