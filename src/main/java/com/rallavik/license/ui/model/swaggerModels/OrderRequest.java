/*
 * Assembles an order submission from four parts: the order, the organization, a payment card and
 * an invitation code wrapped as an ActivationRequest. The class has only setters, so callers fill
 * it and then serialise it. Any part left unset stays null.
 */
package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

public class OrderRequest {
    @SerializedName("order")
    private LicenseOrder order;
    @SerializedName("organization")
    private Organization2 organization;
    @SerializedName("paymentCard")
    private PaymentCard paymentCard;
    @SerializedName("invitationCode")
    private ActivationRequest invitationCode;

    public void setOrder(LicenseOrder order) {
        this.order = order;
    }

    public void setOrganization(Organization2 organization) {
        this.organization = organization;
    }

    public void setPaymentCard(PaymentCard paymentCard) {
        this.paymentCard = paymentCard;
    }

    public void setInvitationCode(ActivationRequest invitationCode) {
        this.invitationCode = invitationCode;
    }
}
