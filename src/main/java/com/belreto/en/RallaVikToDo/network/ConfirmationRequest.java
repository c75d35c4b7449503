/*
 * Request body pairing an email with an int confirmationType; the no-arg constructor leaves the
 * type at 0 and the email null.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

public class ConfirmationRequest {
    @SerializedName("confirmationType")
    private int confirmationType;

    @SerializedName("email")
    private String email;

    public ConfirmationRequest(){}

    public ConfirmationRequest(int confirmationType, String email)
    {
        this.confirmationType = confirmationType;
        this.email = email;
    }
}
