package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model wrapper for a menu ingredient reference:
 * {
 *   "menuIngredientId": "..."
 * }
 */
public class MenuIngredientRef {
/**
 * Serialized as {"menuIngredientId": ...}. It has no getter and is only written out.
 */
@SerializedName("menuIngredientId")
private String menuIngredientId;

public MenuIngredientRef(String menuIngredientId) {
this.menuIngredientId = menuIngredientId;
}
}
