/*
 * Mutable, @Keep-annotated model of one payable line: quantity and unit price as doubles, a
 * description, optional extras text and a divide flag, each read and written through plain getters
 * and setters.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import androidx.annotation.Keep;

@Keep
public class ItemPagos {

    double cantidad;
    String descripcion;
    double precio;
    String extras;
    /**
     * Neither constructor touches this flag, so every new item starts undivided until
     * setDivide(true) is called.
     */
    boolean isDivide = false;


    /**
     * Leaves cantidad and precio at 0.0 and both strings null until the setters run.
     */
    public ItemPagos() {

    }

    public double getCantidad() {
        return cantidad;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getExtras() {
        return extras;
    }

    public double getPrecio() {
        return precio;
    }

    public boolean isDivide() {
        return isDivide;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setDivide(boolean divide) {
        isDivide = divide;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    /**
     * Quantity, description and price are set here; extras stays null until its setter
     * is called.
     */
    public ItemPagos(double cantidad, String descripcion, double precio) {
        this.cantidad = cantidad;
        this.descripcion = descripcion;
        this.precio = precio;

    }
}
