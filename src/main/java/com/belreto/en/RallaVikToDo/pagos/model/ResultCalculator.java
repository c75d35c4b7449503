/*
 * Mutable result row holding an int quantity, a concept text and a double amount, with a divide
 * flag that starts false and a jid that starts as an empty string.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

@Keep
public class ResultCalculator {
  int  cantidad;
  String concepto;
  double monto;
  boolean isDivide=false;
  /**
   * Starts as "" rather than null, so getJid returns a non-null value until setJid stores null.
   */
  String jid = "";

    public ResultCalculator(int cantidad, String concepto, double monto) {
        this.cantidad = cantidad;
        this.concepto = concepto;
        this.monto = monto;
    }

    public int getCantidad() {
        return cantidad;
    }

    public String getConcepto() {
        return concepto;
    }

    public String getJid() {
        return jid;
    }

    public double getMonto() {
        return monto;
    }

    public boolean isDivide() {
        return isDivide;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    /**
     * Writes the isDivide field that isDivide() reads.
     */
    public void setDivide(boolean divide) {
        isDivide = divide;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }
}
