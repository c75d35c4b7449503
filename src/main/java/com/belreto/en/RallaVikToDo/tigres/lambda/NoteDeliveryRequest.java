/*
 * Request body shared by the note and activity delivery-status calls, carrying a jid, a target id
 * and an integer status.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoteDeliveryRequest {

    @Expose
    @SerializedName("Jid")
    String jid;

    @Expose
    @SerializedName("TargetId")
    String targetId;

    @Expose
    @SerializedName("DeliveryStatus")
    int deliveryStatus;

    /**
     * The constructor does not set this field and there is no setter, so it stays null unless code
     * in the same package assigns it.
     */
    @Expose
    @SerializedName("location")
    String location;

    public NoteDeliveryRequest(String jid, String targetId, int deliveryStatus) {
        this.jid = jid;
        this.targetId = targetId;
        this.deliveryStatus = deliveryStatus;
    }
}
