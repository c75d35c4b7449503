/*
 * Carries an operator's jid, name and order group, place and table ids as a Gson-mapped value
 * filled once by the constructor; with no getters or setters, the private fields are read only
 * reflectively, as Gson does when serializing.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Operator {
    @Expose
    @SerializedName("jid")
    private String jid;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("orderGroupId")
    private String orderGroupId;

    /**
     * Unlike the other fields this one is public, so code can read or replace it directly.
     */
    @Expose
    @SerializedName("placeId")
    public String placeId;

    @Expose
    @SerializedName("tableId")
    private String tableId;

    public Operator(String jid, String name, String orderGroupId, String placeId, String tableId) {
        this.jid = jid;
        this.name = name;
        this.orderGroupId = orderGroupId;
        this.placeId = placeId;
        this.tableId = tableId;
    }
}
