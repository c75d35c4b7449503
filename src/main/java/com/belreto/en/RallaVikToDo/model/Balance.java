package com.belreto.en.RallaVikToDo.model;

/**
 * A labelled amount with a code.
 */
public class Balance {

    private String label;
    private String code;
    private float amount;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
