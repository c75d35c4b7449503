package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Digital wallet found for a serial number: its card (absent when no card exists), place,
 * modality type and serial number. Read with Gson.
 */
public class DigitalWalletEntity {

    @SerializedName("card")
    @Expose
    private Object card;
    @SerializedName("placeId")
    @Expose
    private String placeId;
    @SerializedName("modalityTypeCatId")
    @Expose
    private String modalityTypeCatId;
    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;

    public Object getCard() {
        return card;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getModalityTypeCatId() {
        return modalityTypeCatId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
