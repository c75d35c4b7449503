/*
 * Request body that Gson turns into JSON, with each @SerializedName giving the outgoing key. All
 * values are set once through the constructor, and the class offers no setters or getters. It
 * carries alias, jidUuid and pin both for the plain fields and for the Master fields, plus a limit
 * type, an amount limit and an expiry flag.
 */
package com.belreto.en.RallaVikToDo.montos.request;

import com.google.gson.annotations.SerializedName;

public class MountEstanzaRequest {

    @SerializedName("alias")
    private String alias;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("jidUuid")
    private String jidUuid;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("pin")
    private String pin;
    @SerializedName("limitTypeCatId")
    private String limitTypeCatId;
    @SerializedName("amountLimit")
    private long amountLimit;
    @SerializedName("aliasMaster")
    private String aliasMaster;
    @SerializedName("jidUuidMaster")
    private String jidUuidMaster;
    @SerializedName("pinMaster")
    private String pinMaster;
    @SerializedName("aboutToExpire")
    private boolean aboutToExpire;

    /**
     * Eleven positional arguments, most of them Strings, so swapping two String arguments still
     * compiles but sends each value under the wrong key. amountLimit is a long and goes out as a
     * JSON number.
     */
    public MountEstanzaRequest(String alias, String customerName, String jidUuid, String serialNumber, String pin, String limitTypeCatId, long amountLimit, String aliasMaster, String jidUuidMaster, String pinMaster, boolean aboutToExpire) {
        this.alias = alias;
        this.customerName = customerName;
        this.jidUuid = jidUuid;
        this.serialNumber = serialNumber;
        this.pin = pin;
        this.limitTypeCatId = limitTypeCatId;
        this.amountLimit = amountLimit;
        this.aliasMaster = aliasMaster;
        this.jidUuidMaster = jidUuidMaster;
        this.pinMaster = pinMaster;
        this.aboutToExpire = aboutToExpire;
    }

    /**
     * Both pins are written as *** so this text never contains them. limitTypeCatId and
     * amountLimit are left out of this text, although Gson still sends them.
     */
    @Override
    public String toString() {
        return "MountEstanza{" +
                "alias='" + alias + '\'' +
                ", customerName='" + customerName + '\'' +
                ", jidUuid='" + jidUuid + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", pin='***'" +
                ", aliasMaster='" + aliasMaster + '\'' +
                ", jidUuidMaster='" + jidUuidMaster + '\'' +
                ", pinMaster='***'" +
                ", aboutToExpire=" + aboutToExpire +
                '}';
    }
}
