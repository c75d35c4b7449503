package com.obnetix.model;

import java.math.BigInteger;

/**
 * RSA public certificate read from the PIN pad: modulus, public exponent and a status text.
 */
public class RSAPubCer {
    private BigInteger modulus;
    private BigInteger publicExponent;
    private String status;

    public BigInteger getModulus() {
        return this.modulus;
    }

    public BigInteger getPublicExponent() {
        return this.publicExponent;
    }

    public String getStatus() {
        return this.status;
    }

    public void setModulus(BigInteger modulus) {
        this.modulus = modulus;
    }

    public void setPublicExponent(BigInteger publicExponent) {
        this.publicExponent = publicExponent;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
