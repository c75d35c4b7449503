/*
 * Wraps a Mail so it serializes as a JSON object with a single mail key.
 */
package com.belreto.en.RallaVikToDo.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MailWrapper {

    @Expose
    @SerializedName("mail")
    private Mail mail;

    public MailWrapper(Mail mail) {
        this.mail = mail;
    }
}
