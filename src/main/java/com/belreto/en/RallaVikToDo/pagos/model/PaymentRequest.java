/*
 * Gson request body for a payment. Its values are filled once through the constructor and
 * serialized under the capitalized JSON keys in the annotations; no setters exist.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequest {
    @SerializedName("SchoolEnrollmentID")
    @Expose
    private String schoolEnrollmentId;
    @SerializedName("ActivityID")
    @Expose
    private String activityId;
    @SerializedName("JID")
    @Expose
    private String jid;
    @SerializedName("AliasPayment")
    @Expose
    private String aliasPayment;
    /**
     * Because this is a primitive, it is always written as true or false and is never omitted the
     * way a null String field is.
     */
    @SerializedName("IsAutomaticPayment")
    @Expose
    private boolean automaticPayment;
    @SerializedName("CardType")
    @Expose
    private String cardType;
    @SerializedName("Token")
    @Expose
    private String token;

    /**
     * Arguments are stored as given, with no checks. A null String argument leaves that key out of
     * the default Gson output.
     */
    public PaymentRequest(String schoolEnrollmentId, String activityId,
                          String jid, String aliasPayment,
                          boolean automaticPayment, String cardType, String token) {
        this.schoolEnrollmentId = schoolEnrollmentId;
        this.activityId = activityId;
        this.jid = jid;
        this.aliasPayment = aliasPayment;
        this.automaticPayment = automaticPayment;
        this.cardType = cardType;
        this.token = token;
    }
}
