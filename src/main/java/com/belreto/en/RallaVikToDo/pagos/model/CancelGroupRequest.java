package com.belreto.en.RallaVikToDo.pagos.model;

import java.util.List;

/**
 * Body of a cancellation: either the order items of a place (with the reason and a detail), or
 * one order by uuid with its reason, amount and reference.
 */
public class CancelGroupRequest {

    public List<String> items;
    public String placeId;
    public String uuid;
    public String reasonId;
    public String reason;
    public String description;
    public String amount;
    public String reference;

    public CancelGroupRequest(List<String> items, String placeId) {
        this.items = items;
        this.placeId = placeId;
    }

    public CancelGroupRequest(List<String> items, String placeId, String reasonId, String reason, String description) {
        this.items = items;
        this.placeId = placeId;
        this.reasonId = reasonId;
        this.reason = reason;
        this.description = description;
    }

    public CancelGroupRequest(String uuid, String reasonId, String reason, String amount, String reference) {
        this.uuid = uuid;
        this.reasonId = reasonId;
        this.reason = reason;
        this.amount = amount;
        this.reference = reference;
    }
}
