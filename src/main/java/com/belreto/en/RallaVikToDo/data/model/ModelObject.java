/*
 * Gson payload of seven string fields: name, address, organizationName, date, zone, notes and
 * qrUrl. MailTemplateRequest carries it under modelObject. The date is held as plain text, so any
 * formatting is left to the caller. This class has no getters, and only its constructor assigns
 * the fields.
 */
package com.belreto.en.RallaVikToDo.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelObject {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("organizationName")
    private String organizationName;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("zone")
    private String zone;
    @Expose
    @SerializedName("notes")
    private String notes;
    @Expose
    @SerializedName("qrUrl")
    private String qrUrl;

    public ModelObject(String name, String address, String organizationName, String date, String zone, String notes, String qrUrl) {
        this.name = name;
        this.address = address;
        this.organizationName = organizationName;
        this.date = date;
        this.zone = zone;
        this.notes = notes;
        this.qrUrl = qrUrl;
    }
}
