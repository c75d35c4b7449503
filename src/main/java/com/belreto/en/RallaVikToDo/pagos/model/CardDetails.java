package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Clase con los datos de una tarjeta.
 * <p>
 * Contiene la información de una tarjeta de pago incluyendo número de tarjeta,
 * nombre del cliente, banco emisor y número de afiliación.
 * </p>
 */
public final class CardDetails {
    /**
     * Every field may be null. The class only has setters, so it is built in code and serialized
     * as a request.
     */
    @SerializedName("cardNumber")
    @Expose()
    @Nullable
    private  String cardNumber;

    @SerializedName("customerName")
    @Expose()
    @Nullable
    private String customerName;

    @SerializedName("bankName")
    @Expose()
    @Nullable
    private String bankName;

    @SerializedName("cardCustomerName")
    @Expose()
    @Nullable
    private String cardCustomerName;

    /**
     * Gson normally skips null fields when serializing, so unset values are left out of the JSON.
     */
    @SerializedName("acceptanceNumber")
    @Expose()
    @Nullable
    private String acceptanceNumber;

    /**
     * The setters are final and accept null without any check.
     */
    public final void setCustomerName(@Nullable String customerName) {
        this.customerName = customerName;
    }

    public final void setCardNumber(@Nullable String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public final void setBankName(@Nullable String bankName) {
        this.bankName = bankName;
    }

    public final void setAcceptanceNumber(@Nullable String acceptanceNumber) {
        this.acceptanceNumber = acceptanceNumber;
    }

    public final void setCardCustomerName(@Nullable String cardCustomerName) {
        this.cardCustomerName = cardCustomerName;
    }
}
