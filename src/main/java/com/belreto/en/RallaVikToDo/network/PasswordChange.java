/*
 * Request body pairing a user id with a password under the keys userId and pass, set once in the
 * constructor.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PasswordChange {

    @SerializedName("userId")
    long userId;

    @SerializedName("pass")
    String pass;

    public PasswordChange(long userId, String pass) {
        this.userId = userId;
        this.pass = pass;
    }
}
