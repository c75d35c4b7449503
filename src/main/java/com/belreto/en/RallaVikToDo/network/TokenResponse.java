/*
 * Holds a single nullable token string read by Gson from the "token" key, exposed through one
 * final getter.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class TokenResponse {
    @SerializedName("token")
    @Expose
    @Nullable
    private String token;

    @Nullable
    public final String getToken() {
        return token;
    }
}
