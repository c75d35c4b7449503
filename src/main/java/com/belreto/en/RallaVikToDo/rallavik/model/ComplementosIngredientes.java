/*
 * One selectable ingredient inside a complement group, with its price and a nested Ingredientes,
 * deserialized by Gson and parceled for passing between Android components. writeToParcel and the
 * parcel constructor use the same field order, and the nested ingredient is read back with
 * Ingredientes' own class loader. The selected flag is left out of the parcel, so any copy read
 * from a parcel starts at false whatever the sender held.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplementosIngredientes implements Parcelable{

@SerializedName("complementIngredientsId")
@Expose
private String complementIngredientsId;
/**
 * The price is parceled with the other fields, so it survives passing through a Parcel.
 */
@SerializedName("price")
@Expose
private double price;
@SerializedName("placeId")
@Expose
private String placeId;
@SerializedName("active")
@Expose
private String active;
@SerializedName("complementGroupId")
@Expose
private String complementGroupId;
@SerializedName("ingredientId")
@Expose
private String ingredientId;
@SerializedName("ingredient")
@Expose
private Ingredientes ingredient;
/**
 * Defaults to false; setSelected is the only setter in the class.
 */
private boolean selected = false;

public static final Creator<ComplementosIngredientes> CREATOR = new Creator<ComplementosIngredientes>() {
@Override
public ComplementosIngredientes createFromParcel(Parcel in) {
return new ComplementosIngredientes(in);
}

@Override
public ComplementosIngredientes[] newArray(int size) {
return new ComplementosIngredientes[size];
}
};

protected ComplementosIngredientes(Parcel in) {
complementIngredientsId = in.readString();
price = in.readDouble();
placeId = in.readString();
active = in.readString();
complementGroupId = in.readString();
ingredientId = in.readString();
// Reads the object written by writeParcelable; a null ingredient round-trips as null.
ingredient = in.readParcelable(Ingredientes.class.getClassLoader());
}

public String getActive() {
return active;
}

public String getComplementGroupId() {
return complementGroupId;
}

public String getComplementIngredientsId() {
return complementIngredientsId;
}

public Ingredientes getIngredient() {
return ingredient;
}

public String getIngredientId() {
return ingredientId;
}

public double getPrice() {
return price;
}

public void setSelected(boolean selected) {
this.selected = selected;
}

public boolean getSelected() {
return this.selected;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeString(complementIngredientsId);
dest.writeDouble(price);
dest.writeString(placeId);
dest.writeString(active);
dest.writeString(complementGroupId);
dest.writeString(ingredientId);
// Passes the caller's flags on to the nested ingredient.
dest.writeParcelable(ingredient, flags);
}

@Override
public int describeContents() {
return 0;
}

}
