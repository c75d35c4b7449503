/*
 * Gson request that pairs a Mail with a ModelObject and a template key string, serialized under
 * mail, modelObject and templateKey.
 */
package com.belreto.en.RallaVikToDo.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MailTemplateRequest {

    @Expose
    @SerializedName("mail")
    private Mail mail;
    @Expose
    @SerializedName("modelObject")
    private ModelObject modelObject;
    @Expose
    @SerializedName("templateKey")
    private String templateKey;

    public MailTemplateRequest(Mail mail, ModelObject modelObject, String templateKey) {
        this.mail = mail;
        this.modelObject = modelObject;
        this.templateKey = templateKey;
    }
}
