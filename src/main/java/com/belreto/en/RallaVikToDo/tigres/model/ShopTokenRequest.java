package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the shop token request, sent empty; the answer carries the token.
 */
public class ShopTokenRequest {

    public static class TokenResponse {

        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
