/*
 * Address and display name serialized under the keys address and displayName; Mail uses this class
 * for its bcc list.
 */
package com.belreto.en.RallaVikToDo.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MailRecipient {

    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("displayName")
    private String displayName;

    public MailRecipient(String address, String displayName) {
        this.address = address;
        this.displayName = displayName;
    }
}
