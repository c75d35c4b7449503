package com.belreto.en.RallaVikToDo.rallavik.model;

/**
 * Payment set-up of an order group: whether its payment list exists, the group id, the payment
 * form code and the folio.
 */
public class PaymentConfig {

    private boolean listCreated;
    private String groupId;
    private String paymentFormCode;
    private String folio;

    public boolean isListCreated() {
        return listCreated;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPaymentFormCode() {
        return paymentFormCode;
    }

    public String getFolio() {
        return folio;
    }
}
