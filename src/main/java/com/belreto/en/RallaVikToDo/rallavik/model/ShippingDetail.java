package com.belreto.en.RallaVikToDo.rallavik.model;

import java.io.Serializable;

/**
 * Shipping details of a flower order, passed to the card screen: origin, total, delivery type,
 * name, address, phone, delivery type id, city and contact name.
 */
public class ShippingDetail implements Serializable {

    private String origin;
    private String total;
    private String typeDelivery;
    private String name;
    private String address;
    private String phone;
    private String deliveryType;
    private String city;
    private String contactName;

    public ShippingDetail(String origin, String total, String typeDelivery, String name, String address, String phone, String deliveryType, String city, String contactName) {
        this.origin = origin;
        this.total = total;
        this.typeDelivery = typeDelivery;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.deliveryType = deliveryType;
        this.city = city;
        this.contactName = contactName;
    }

    public String getOrigin() {
        return origin;
    }

    public String getTotal() {
        return total;
    }

    public String getTypeDelivery() {
        return typeDelivery;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getCity() {
        return city;
    }

    public String getContactName() {
        return contactName;
    }
}
