/*
 * Jackson-mapped reply carrying Bdk, CRC32, CheckValue and Ksn strings, each bound from its
 * capitalised JSON key to a private field with plain getters and setters.
 */
package com.belreto.bsdn900wallet.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DukptResponse {
    @JsonProperty("Bdk")
    private String bdk;

    @JsonProperty("CRC32")
    private String CRC32;

    @JsonProperty("CheckValue")
    private String checkValue;

    @JsonProperty("Ksn")
    private String ksn;

    public String getBdk() {
        return bdk;
    }

    public String getCRC32() {
        return CRC32;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public String getKsn() {
        return ksn;
    }

    public void setBdk(String bdk) {
        this.bdk = bdk;
    }

    public void setCRC32(String CRC32) {
        this.CRC32 = CRC32;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }
}
