/*
 * Describes one ordered menu item for Gson: a menu id, a note, a quantity, the "procesado" value
 * and three ingredient lists for menu, extra and complement ingredients. Fields are filled by the
 * constructor or by Gson and exchanged through plain getters and setters. None carry @Expose, so a
 * Gson built to require that annotation would skip all of them.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class OrderDetail {
    @SerializedName("menuId")
    private String menuId;

    @SerializedName("note")
    private String note;

    /**
     * Quantity is kept as a String, e.g. "2", not as a number, so callers needing arithmetic must
     * parse it and handle text that is not numeric.
     */
    @SerializedName("qty")
    private String qty;

    @SerializedName("procesado")
    private String procesado;

    @SerializedName("menuIngredients")
    private List<MenuIngredientRef> menuIngredients;

    @SerializedName("extraIngredients")
    private List<ExtraIngredientOrder> extraIngredients;

    @SerializedName("complementIngredients")
    private List<ComplementGroup> complementIngredients;

    /**
     * The three lists are stored by reference, not copied, so a caller that mutates its list after
     * construction changes this detail too.
     */
    public OrderDetail(String menuId, String note, String qty, String procesado, List<MenuIngredientRef> menuIngredients, List<ExtraIngredientOrder> extraIngredients, List<ComplementGroup> complementIngredients) {
        this.menuId = menuId;
        this.note = note;
        this.qty = qty;
        this.procesado = procesado;
        this.menuIngredients = menuIngredients;
        this.extraIngredients = extraIngredients;
        this.complementIngredients = complementIngredients;
    }

    public List<ComplementGroup> getComplementIngredients() {
        return complementIngredients;
    }

    /**
     * The accessor names are singular but map to the plural JSON keys: this returns the
     * "extraIngredients" list, and getMenuIngredient returns "menuIngredients".
     */
    public List<ExtraIngredientOrder> getExtraIngredient() {
        return extraIngredients;
    }

    public String getMenuId() {
        return menuId;
    }

    public List<MenuIngredientRef> getMenuIngredient() {
        return menuIngredients;
    }

    public String getNote() {
        return note;
    }

    public String getProcesado() {
        return procesado;
    }

    public String getQty() {
        return qty;
    }

    public void setComplementIngredients(List<ComplementGroup> complementIngredients) {
        this.complementIngredients = complementIngredients;
    }

    public void setExtraIngredient(List<ExtraIngredientOrder> extraIngredients) {
        this.extraIngredients = extraIngredients;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuIngredient(List<MenuIngredientRef> menuIngredients) {
        this.menuIngredients = menuIngredients;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setProcesado(String procesado) {
        this.procesado = procesado;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
