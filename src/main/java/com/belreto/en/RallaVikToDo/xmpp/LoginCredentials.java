package com.belreto.en.RallaVikToDo.xmpp;

/**
 * Both getters return "" instead of null, replacing a null field with "" the first time it is
 * read.
 */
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

    public void setPassword(String str) {
        this.password = str;
    }

    public void setUsername(String str) {
        this.username = str;
    }
}
