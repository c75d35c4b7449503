/*
 * One ingredient attached to a menu dish, with a required marker and a nested Ingredientes,
 * deserialized by Gson and parceled between Android components. The parcel constructor reads the
 * seven serialized fields in the same order writeToParcel writes them. The selected flag defaults
 * to true and is not parceled, so every instance read from a parcel starts selected, while
 * ComplementosIngredientes starts unselected.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuIngredientes implements Parcelable {

@SerializedName("menuIngredientId")
@Expose
private String menuIngredientId;
@SerializedName("placeId")
@Expose
private String placeId;
@SerializedName("menuId")
@Expose
private String menuId;
@SerializedName("active")
@Expose
private String active;
@SerializedName("ingredientId")
@Expose
private String ingredientId;
/**
 * A String rather than a boolean; nothing in this class interprets its value.
 */
@SerializedName("required")
@Expose
private String required;
@SerializedName("ingredient")
@Expose
private Ingredientes ingredient;
private boolean selected = true;

public static final Creator<MenuIngredientes> CREATOR = new Creator<MenuIngredientes>() {
@Override
public MenuIngredientes createFromParcel(Parcel in) {
return new MenuIngredientes(in);
}

@Override
public MenuIngredientes[] newArray(int size) {
return new MenuIngredientes[size];
}
};

protected MenuIngredientes(Parcel in) {
menuIngredientId = in.readString();
placeId = in.readString();
menuId = in.readString();
active = in.readString();
ingredientId = in.readString();
required = in.readString();
// Uses Ingredientes' class loader so the nested object resolves to that class; a null ingredient
// is written and read back as null.
ingredient = in.readParcelable(Ingredientes.class.getClassLoader());
}

public String getActive() {
return active;
}

public Ingredientes getIngredient() {
return ingredient;
}

public String getIngredientId() {
return ingredientId;
}

public String getMenuIngredientId() {
return menuIngredientId;
}

public String getRequired() {
return required;
}

public boolean getSelected() {
return selected;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeString(menuIngredientId);
dest.writeString(placeId);
dest.writeString(menuId);
dest.writeString(active);
dest.writeString(ingredientId);
dest.writeString(required);
dest.writeParcelable(ingredient, flags);
}

public void setSelected(boolean selected) {
this.selected = selected;
}

@Override
public int describeContents() {
return 0;
}

}
