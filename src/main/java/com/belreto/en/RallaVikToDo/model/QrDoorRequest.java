package com.belreto.en.RallaVikToDo.model;

/**
 * Body of a door-opening request: the scanned QR text, the key and the account.
 */
public class QrDoorRequest {

    private String qr;
    private String key;
    private String account;

    public QrDoorRequest(String qr, String key, String account) {
        this.qr = qr;
        this.key = key;
        this.account = account;
    }

    public String getQr() {
        return qr;
    }

    public String getKey() {
        return key;
    }

    public String getAccount() {
        return account;
    }
}
