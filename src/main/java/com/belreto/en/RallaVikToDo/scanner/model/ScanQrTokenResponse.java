package com.belreto.en.RallaVikToDo.scanner.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a QR token request: the token to show as a QR code.
 */
public class ScanQrTokenResponse {

    @SerializedName("qrToken")
    private String qrToken;

    public String getQrToken() {
        return qrToken;
    }
}
