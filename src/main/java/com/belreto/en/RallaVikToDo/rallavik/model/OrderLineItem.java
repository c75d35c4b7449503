/*
 * Read-only Gson model of one cart line: a price string plus nested ingredient objects of three
 * kinds, menu, complement and extra.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderLineItem {
	
	@SerializedName("price")
    @Expose
    private String price;

    /**
     * Each of the three nested ingredient fields stays null when its JSON key is absent or null.
     */
    @SerializedName("menuIngredient")
    @Expose
    private MenuIngredientes menuIngredient;

    @SerializedName("complementIngredients")
    @Expose
    private ComplementosIngredientes complementIngredients;
    
    @SerializedName("extraIngredient")
    @Expose
    private Extras extraIngredient;

    public ComplementosIngredientes getComplementIngredients() {
        return complementIngredients;
    }

    public Extras getExtraIngredient() {
        return extraIngredient;
    }

    public MenuIngredientes getMenuIngredient() {
        return menuIngredient;
    }

    public String getPrice() {
        return price;
    }
}
