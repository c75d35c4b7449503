package com.belreto.en.RallaVikToDo.rallavik.model;

import java.io.Serializable;

/**
 * Delivery details of an order, passed between screens: name, address, reference, coordinates
 * ("lat,lng"), sender and recipient.
 */
public class DeliveryData implements Serializable {

    private String name;
    private String address;
    private String reference;
    private String coordinates;
    private String sender;
    private String recipient;

    public DeliveryData(String name, String address, String reference, String coordinates, String sender, String recipient) {
        this.name = name;
        this.address = address;
        this.reference = reference;
        this.coordinates = coordinates;
        this.sender = sender;
        this.recipient = recipient;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getReference() {
        return reference;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public String getSender() {
        return sender;
    }

    public String getRecipient() {
        return recipient;
    }

    // The payment sheet reads the same values as geolocation, address line, sender and receiver.
    public String getGeolocation() {
        return coordinates;
    }

    public String getAddressLine1() {
        return address;
    }

    public String getSenderName() {
        return sender;
    }

    public String getReceiverName() {
        return recipient;
    }
}
