/*
 * Maps one bank-account entry whose JSON keys are Spanish (banco, clabe, cuenta, id, titular) onto
 * English-named fields. Gson fills it, and the setters also let code build or edit one by hand.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccount {

    @SerializedName("banco")
    @Expose
    private String bankName;

    @SerializedName("clabe")
    @Expose
    private String clabe;

    @SerializedName("cuenta")
    @Expose
    private String accountNumber;

    /**
     * A primitive int, so a missing "id" key leaves 0 rather than null; callers can't tell an
     * absent id from a real 0.
     */
    @SerializedName("id")
    @Expose
    private int accountId;

    @SerializedName("titular")
    @Expose
    private String holderName;


    public String getBankName() {
        return bankName;
    }

    public String getClabe() {
        return clabe;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setClabe(String clabe) {
        this.clabe = clabe;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }
}
