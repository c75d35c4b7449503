/*
 * Three-string payload of alias, jidUuid and secretKey, filled through the constructor and mapped
 * by Gson to keys of the same names.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ShowCardNumber {
    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("jidUuid")
    @Expose
    private String jidUuid;
    @SerializedName("secretKey")
    @Expose
    private String secretKey;

    /**
     * The only constructor takes all three values. With no no-arg constructor, Gson builds
     * instances on read without calling it.
     */
    public ShowCardNumber(String alias, String jidUuid, String secretKey) {
        this.alias = alias;
        this.jidUuid = jidUuid;
        this.secretKey = secretKey;
    }

    public String getAlias() {
        return alias;
    }

    public String getJidUuid() {
        return jidUuid;
    }

    public String getSecretKey() {
        return secretKey;
    }


    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setJidUuid(String jidUuid) {
        this.jidUuid = jidUuid;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
