/*
 * Payment receipt data held as 18 nullable text fields, each mapped by Gson to the JSON key named
 * in its @SerializedName. Instances come either from Gson through the no-argument constructor or
 * from the full constructor, and placeId is the only field with a getter.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PaymentReceipt {
    @SerializedName("affiliationNumber")
    @Expose()
    @Nullable
    private String affiliationNumber;

    /**
     * The total is kept as the text received; nothing in this class parses it as a number.
     */
    @SerializedName("total")
    @Expose()
    @Nullable
    private String total;

    @SerializedName("brand")
    @Expose()
    @Nullable
    private String brand;

    @SerializedName("bank")
    @Expose()
    @Nullable
    private String bank;

    @SerializedName("authorizationCode")
    @Expose()
    @Nullable
    private String authorizationCode;

    @SerializedName("traceNumber")
    @Expose()
    @Nullable
    private String traceNumber;

    @SerializedName("origin")
    @Expose()
    @Nullable
    private String origin;

    @SerializedName("cardDigits")
    @Expose()
    @Nullable
    private String cardDigits;

    @SerializedName("paymentForm")
    @Expose()
    @Nullable
    private String paymentForm;

    /**
     * jid and name have no getter; outside Gson they are written only through the constructor.
     */
    @SerializedName("jid")
    @Expose()
    @Nullable
    private String jid;


    @SerializedName("name")
    @Expose()
    @Nullable
    private String name;

    @SerializedName("placeId")
    @Expose()
    @Nullable
    private String placeId;

    @SerializedName("timeZone")
    @Expose()
    @Nullable
    private String timeZone;

    @SerializedName("paymentType")
    @Expose()
    @Nullable
    private String paymentType;

    @SerializedName("tenderType")
    @Expose()
    @Nullable
    private String tenderType;

    @SerializedName("description")
    @Expose()
    @Nullable
    private String description;

    @SerializedName("credDeb")
    @Expose()
    @Nullable
    private String credDeb;

    /**
     * Kept as received text with no date parsing, so its format is whatever the source sends.
     */
    @SerializedName("createDate")
    @Expose()
    @Nullable
    private String createDate;

    /**
     * Leaves every field null; Gson can use it to create the object before filling the fields from
     * the JSON.
     */
    public PaymentReceipt() {
    }

    @Nullable
    public final String getPlaceId() {
        return this.placeId;
    }

    /**
     * Copies all 18 arguments in declaration order. Every parameter is a String, so passing two of
     * them swapped still compiles and silently stores each value under the other JSON key.
     */
    public PaymentReceipt(@Nullable String affiliationNumber, @Nullable String total, @Nullable String brand, @Nullable String bank, @Nullable String authorizationCode, @Nullable String traceNumber, @Nullable String origin, @Nullable String cardDigits, @Nullable String paymentForm, @Nullable String jid, @Nullable String name, @Nullable String placeId, @Nullable String timeZone, @Nullable String paymentType, @Nullable String tenderType, @Nullable String description, @Nullable String credDeb, @Nullable String createDate) {
        this.affiliationNumber = affiliationNumber;
        this.total = total;
        this.brand = brand;
        this.bank = bank;
        this.authorizationCode = authorizationCode;
        this.traceNumber = traceNumber;
        this.origin = origin;
        this.cardDigits = cardDigits;
        this.paymentForm = paymentForm;
        this.jid = jid;
        this.name = name;
        this.placeId = placeId;
        this.timeZone = timeZone;
        this.paymentType = paymentType;
        this.tenderType = tenderType;
        this.description = description;
        this.credDeb = credDeb;
        this.createDate = createDate;
    }


}
