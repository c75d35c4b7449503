/*
 * Plain mutable holder of three strings, diferimiento, numeroPagos and promocion, filled through
 * setters after the no-argument constructor; nothing is validated or converted, so numeric-looking
 * values stay text and unset fields read as null.
 */
package com.belreto.bsdn900wallet.model;

public class TokenQ6 {

    private String diferimiento;
    private String numeroPagos;
    private String promocion;

    public TokenQ6() {
    }

    public String getDiferimiento() {
        return diferimiento;
    }

    public String getNumeroPagos() {
        return numeroPagos;
    }

    public String getPromocion() {
        return promocion;
    }

    public void setDiferimiento(String diferimiento) {
        this.diferimiento = diferimiento;
    }

    public void setNumeroPagos(String numeroPagos) {
        this.numeroPagos = numeroPagos;
    }

    public void setPromocion(String promocion) {
        this.promocion = promocion;
    }

}
