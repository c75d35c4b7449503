package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Modelo para manejar la respuesta de la API al consultar el saldo
 */
public class BalanceResponse {

    // 1. Campos Modelo
    @SerializedName("balance")
    @Expose
    private BalanceValue balance;

    /**
     * The message sits beside balance, so when balance is missing, callers can fall back to it.
     */
    @SerializedName("message")
    @Expose
    private String message;

    // 2. Getters
    public BalanceValue getBalance() {
        return balance;
    }

    public String getMessage() {
        return message;
    }

    // 3. Otras clases

    /**
     * Clase interna para representar el valor del saldo
     */
    public class BalanceValue {
        /**
         * The value stays a String, so no number formatting or rounding happens before it is
         * shown.
         */
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }
    }
}
