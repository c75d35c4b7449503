/*
 * Address and display name serialized under the keys address and displayName; Mail uses this class
 * for its cc list.
 */
package com.belreto.en.RallaVikToDo.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MailContact {

    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("displayName")
    private String displayName;

    public MailContact(String address, String displayName) {
        this.address = address;
        this.displayName = displayName;
    }
}
