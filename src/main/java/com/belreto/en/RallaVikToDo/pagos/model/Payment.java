/*
 * Top-level payment object mapped by Gson. It holds a Card under "card", a PayMonto under "sale",
 * and, from the four-argument constructor, a transaction reference, payment type, received amount
 * and tip. card and sale have setters, while the four strings are set only through that
 * constructor. After the no-arg constructor those four stay null, so Gson leaves them out.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Payment {
    @SerializedName("card")
    @Expose
    private Card card;
    @SerializedName("sale")
    @Expose
    private PayMonto sale;
    @SerializedName("transactionReference")
    @Expose
    private String transactionReference;
    @SerializedName("tipoPago")
    @Expose
    private String tipoPago;
    @SerializedName("recibi")
    @Expose
    private String recibi;
    @SerializedName("propina")
    @Expose
    private String propina;

    /**
     * Leaves every field null; callers then attach card and sale with the setters.
     */
    public Payment() {
    }

    /**
     * A group payment: the card reference (empty for cash), the payment type ("01" cash, "04"
     * card), the amount received and the tip, both as text with two decimals.
     */
    public Payment(String transactionReference, String tipoPago, String recibi, String propina) {
        this.transactionReference = transactionReference;
        this.tipoPago = tipoPago;
        this.recibi = recibi;
        this.propina = propina;
    }

    //GETTERS
    public Card getCard() {
        return card;
    }

    public PayMonto getSale() {
        return sale;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getTipoPago() {
        return tipoPago;
    }

    public String getRecibi() {
        return recibi;
    }

    public String getPropina() {
        return propina;
    }

    // SETTERS


    public void setCard(Card card) {
        this.card = card;
    }

    public void setSale(PayMonto sale) {
        this.sale = sale;
    }
}
