package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request wrapper pairing a Card with its PayMonto sale under the keys "card" and "sale".
 */
@Keep
public class Payment {
    @SerializedName("card")
    @Expose
    private Card card;
    @SerializedName("sale")
    @Expose
    private PayMonto sale;

    //GETTERS
    public Card getCard() {
        return card;
    }

    public PayMonto getSale() {
        return sale;
    }

    // SETTERS


    public void setCard(Card card) {
        this.card = card;
    }

    public void setSale(PayMonto sale) {
        this.sale = sale;
    }
}
