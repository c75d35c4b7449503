package com.belreto.en.RallaVikToDo.pagos.events;

/**
 * A payment to make on an order: amount, order id, concept id and text, the payer's check uuid,
 * the diner's name and the payer's name.
 */
public class PaymentRequestEvent {

    public String amount;
    public String orderId;
    public int conceptId;
    public String description;
    /** The concept text; the same as description. */
    public String concept;
    public String checkUuid;
    public String commensalName;
    public String payerName;

    public PaymentRequestEvent(String amount, String orderId, int conceptId, String description, String checkUuid, String commensalName, String payerName) {
        this.amount = amount;
        this.orderId = orderId;
        this.conceptId = conceptId;
        this.description = description;
        this.concept = description;
        this.checkUuid = checkUuid;
        this.commensalName = commensalName;
        this.payerName = payerName;
    }
}
