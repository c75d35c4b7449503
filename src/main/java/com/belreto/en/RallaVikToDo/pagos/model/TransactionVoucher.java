/*
 * Voucher request naming a transaction by uuid together with its affiliation, authorization, trace
 * and card digit values. All five are fixed by the constructor, and Gson writes them as JSON.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionVoucher {

    // 1. Campos
    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("affiliationNumber")
    @Expose
    private String affiliationNumber;

    @SerializedName("authorizationCode")
    @Expose
    private String authorizationCode;

    @SerializedName("traceNumber")
    @Expose
    private String traceNumber;

    @SerializedName("cardDigits")
    @Expose
    private String cardDigits;

    // 2. Constructores
    public TransactionVoucher(String uuid, String affiliationNumber, String authorizationCode, String traceNumber, String cardDigits) {
        // All five parameters are Strings stored in order, so swapped arguments compile and end up
        // under the wrong keys.
        this.uuid = uuid;
        this.affiliationNumber = affiliationNumber;
        this.authorizationCode = authorizationCode;
        this.traceNumber = traceNumber;
        this.cardDigits = cardDigits;
    }
}
