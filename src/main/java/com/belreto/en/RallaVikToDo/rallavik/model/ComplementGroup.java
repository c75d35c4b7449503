/*
 * Request-side model filled through its constructors for Gson to write: a complement group id plus
 * the chosen ingredient ids, serialized as nested objects under "ingredients".
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplementGroup {
@SerializedName("complementGroupId")
private String complementGroupId;

@SerializedName("ingredients")
private List<IngredientSelection> ingredients;

public ComplementGroup(String complementGroupId, List<IngredientSelection> ingredients) {
this.complementGroupId = complementGroupId;
this.ingredients = ingredients;
}

/**
 * Static nested, so it can be built without a ComplementGroup instance.
 */
public static class IngredientSelection {
@SerializedName("complementIngredientsId")
private String complementIngredientsId;

public IngredientSelection(String complementIngredientsId) {
this.complementIngredientsId = complementIngredientsId;
}
}
}
