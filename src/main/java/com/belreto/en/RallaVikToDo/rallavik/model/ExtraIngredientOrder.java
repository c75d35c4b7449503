/*
 * Request-side model for one extra ingredient in an order, serialized by Gson with id, quantity
 * and price all as Strings.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

public class ExtraIngredientOrder {

@SerializedName("extraIngredientId")
private String extraIngredientId;

@SerializedName("qty")
private String qty;

@SerializedName("price")
private String price;

/**
 * Leaves all three fields null.
 */
public ExtraIngredientOrder() {
}

// Constructor con parámetros
public ExtraIngredientOrder(String extraIngredientId, String qty, String price) {
this.extraIngredientId = extraIngredientId;
this.qty = qty;
this.price = price;
}

public String getExtraIngredientId() {
return extraIngredientId;
}

public String getQty() {
return qty;
}
}
