/*
 * Pairs a code with an email address for Gson to serialise; the no-argument constructor leaves
 * both null.
 */
package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

public class CodeEmailRequest {
    @SerializedName("code")
    private String code;
    @SerializedName("email")
    private String email;

    public CodeEmailRequest() {

    }

    public CodeEmailRequest(String code, String email) {
        this.code = code;
        this.email = email;
    }


}
