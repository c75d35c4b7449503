package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a show-card request: the card number, encrypted. Read with Gson.
 */
public class ShowCardNumberResponse {

    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }
}
