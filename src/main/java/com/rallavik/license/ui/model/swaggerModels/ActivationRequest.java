/*
 * Holds an activation request that Gson writes to JSON under the keys shown. The constructors set
 * two or all three fields, and any field they skip stays null.
 */
package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

public class ActivationRequest {

    @SerializedName("activationCode")
    private String activationCode;
    @SerializedName("code")
    private String code;
    @SerializedName("sourceJid")
    private String sourceJid;

    public ActivationRequest() {
    }

    public ActivationRequest(String activationCode, String code) {
        this.activationCode = activationCode;
        this.code = code;
    }

    /**
     * This is the only constructor that sets sourceJid.
     */
    public ActivationRequest(String activationCode, String code, String sourceJid) {
        this.activationCode = activationCode;
        this.code = code;
        this.sourceJid = sourceJid;
    }
}
