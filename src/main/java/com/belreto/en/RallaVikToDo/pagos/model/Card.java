/*
 * Holds the card choice that Payment nests under "card": alias, jidUuid, pin and a boolean band
 * flag, each mapped by Gson to a key of the same name.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Card {
    @SerializedName("alias")
    @Expose
    private String alias;
    /**
     * Starts false. As a primitive it is always written to JSON, and a missing key on read leaves
     * it false, because the implicit no-arg constructor runs.
     */
    @SerializedName("band")
    @Expose
    private boolean band = false;
    @SerializedName("jidUuid")
    @Expose
    private String jidUuid;
    @SerializedName("pin")
    @Expose
    private String pin;

    //getters
    public String getAlias() {
        return alias;
    }

    public String getJidUuid() {
        return jidUuid;
    }

    public String getPin() {
        return pin;
    }

    public boolean isBand() {
        return band;
    }

    //setters
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBand(boolean band) {
        this.band = band;
    }

    public void setJidUuid(String jidUuid) {
        this.jidUuid = jidUuid;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
