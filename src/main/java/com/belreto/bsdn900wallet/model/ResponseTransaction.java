/*
 * Sugar ORM record keeping a transaction id, the raw response JSON and a type string, persisted
 * and loaded through SugarRecord's inherited methods. The no-argument constructor, which Sugar
 * uses when loading rows, sets all three to empty strings instead of null.
 */
package com.belreto.bsdn900wallet.model;

import com.orm.SugarRecord;

public class ResponseTransaction extends SugarRecord {

    public ResponseTransaction(String transactionId, String responseJson, String type) {
        this.transactionId = transactionId;
        this.responseJson = responseJson;
        this.type = type;
    }

    public ResponseTransaction() {
        this.transactionId = "";
        this.responseJson ="";
        this.type = "";
    }

    /**
     * Sugar derives column names from these field names, so renaming one changes the stored table.
     */
    String transactionId;

    String responseJson;

    String type;

    public String getResponseJson() {
        return responseJson;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
