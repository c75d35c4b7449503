/*
 * Describes an organization: address fields, name, tax id, type id, owner contact and its licence
 * list. Setters cover the address, name, tax id, type id and owner. Getters cover the address,
 * name, tax id and licences, so the type id and owner can be written but not read back through
 * this class. The licence list starts empty rather than null, but a JSON null for that key can
 * still replace it.
 */
package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class Organization2 {

    @SerializedName("addressLine2")
    @Nullable
    private String addressLine2;
    @SerializedName("city")
    @Nullable
    private String city;
    @SerializedName("name")
    @Nullable
    private String name;
    /**
     * Boxed, so an unset type id stays null instead of defaulting to 0.
     */
    @SerializedName("organizationTypeId")
    @Nullable
    private Integer organizationTypeId;
    /**
     * Owner contact details, which can be set but have no getter in this class.
     */
    @SerializedName("owner")
    @Nullable
    private ContactInfo owner;
    @SerializedName("state")
    @Nullable
    private String state;
    @SerializedName("streetAddress")
    @Nullable
    private String streetAddress;
    @SerializedName("taxId")
    @Nullable
    private String taxId;
    @SerializedName("zipCode")
    @Nullable
    private String zipCode;
    /**
     * The organization's current licences as the server returns them; renewals copy them into
     * orders.
     */
    @SerializedName("licenses")
    private List<OrderDetail2> licenses = new ArrayList<>();

    /**
     * Each getter returns its field as stored and substitutes nothing for null.
     */
    @Nullable
    public final String getAddressLine2() {
        return this.addressLine2;
    }

    @Nullable
    public final String getCity() {
        return this.city;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getState() {
        return this.state;
    }

    @Nullable
    public final String getStreetAddress() {
        return this.streetAddress;
    }


    @Nullable
    public final String getTaxId() {
        return this.taxId;
    }

    @Nullable
    public final String getZipCode() {
        return this.zipCode;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change this
     * organization.
     */
    public final List<OrderDetail2> getLicenses() {
        return this.licenses;
    }

    public final void setAddressLine2(@Nullable String value) {
        this.addressLine2 = value;
    }

    public final void setCity(@Nullable String value) {
        this.city = value;
    }

    public final void setName(@Nullable String value) {
        this.name = value;
    }

    public final void setState(@Nullable String value) {
        this.state = value;
    }

    public final void setStreetAddress(@Nullable String value) {
        this.streetAddress = value;
    }

    public final void setTaxId(@Nullable String value) {
        this.taxId = value;
    }

    public final void setZipCode(@Nullable String value) {
        this.zipCode = value;
    }

    public final void setOrganizationTypeId(@Nullable Integer value) {
        this.organizationTypeId = value;
    }

    public final void setOwner(@Nullable ContactInfo value) {
        this.owner = value;
    }
}
