/*
 * Represents one menu dish as Gson reads it, including its ingredient, complement and extra lists,
 * and carries it between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must list fields in identical order, and each nested list is rebuilt with its
 * element type's CREATOR, so those classes must stay Parcelable. titleExtra and titleIngredient
 * are not parceled and come back null after a round trip. The three list fields are public, so
 * code can change them directly as well as through the getters.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemMenu implements Parcelable {
@SerializedName("menuId")
@Expose
private String menuId;
@SerializedName("placeId")
@Expose
private String placeId;
@SerializedName("dishName")
@Expose
private String dishName;
@SerializedName("description")
@Expose
private String description;
@SerializedName("ingredients")
@Expose
private String ingredients;
/**
 * Price, like most scalar fields here, is a String as received; nothing in this class parses it.
 */
@SerializedName("price")
@Expose
private String price;
@SerializedName("picUrl")
@Expose
private String picUrl;
@SerializedName("menuCategoryId")
@Expose
private String menuCategoryId;
@SerializedName("active")
@Expose
private String active;

@SerializedName("rating")
@Expose
private String rating;

/**
 * Public and without setters: Gson assigns them by reflection, and other code may assign them
 * directly.
 */
@SerializedName("menuIngredients")
@Expose
public List<MenuIngredientes> menuIngredients;

@SerializedName("complements")
@Expose
public List<Complementos> complements;

@SerializedName("extras")
@Expose
public List<Extras> extras;

/**
 * Primitive ints, so a missing JSON key leaves each extra limit at 0.
 */
@SerializedName("minExtra")
@Expose
private int minExtra;

@SerializedName("maxExtra")
@Expose
private int maxExtra;

@SerializedName("titleExtra")
@Expose
private String titleExtra;

@SerializedName("titleIngredient")
@Expose
private String titleIngredient;

@SerializedName("extraRequired")
@Expose
private String extraRequired;

protected ItemMenu(Parcel in) {
menuId = in.readString();
placeId = in.readString();
dishName = in.readString();
description = in.readString();
ingredients = in.readString();
price = in.readString();
picUrl = in.readString();
menuCategoryId = in.readString();
active = in.readString();
rating = in.readString();
// Each list field gets a new ArrayList that readTypedList fills in place, so after unparceling
// none of the three lists is null, even if one was null when written.
menuIngredients = new ArrayList<>();
in.readTypedList(menuIngredients, MenuIngredientes.CREATOR);
complements = new ArrayList<>();
in.readTypedList(complements, Complementos.CREATOR); // Leer la lista de complementos
extras = new ArrayList<>();
in.readTypedList(extras, Extras.CREATOR);
minExtra = in.readInt();
maxExtra = in.readInt();
extraRequired = in.readString();
}

public static final Creator<ItemMenu> CREATOR = new Creator<ItemMenu>() {
@Override
public ItemMenu createFromParcel(Parcel in) {
return new ItemMenu(in);
}

@Override
public ItemMenu[] newArray(int size) {
return new ItemMenu[size];
}
};

public String getActive() {
return active;
}

public List<Complementos> getComplements() {
return complements;
}

public String getDescription() {
return description;
}

public String getDishName() {
return dishName;
}

public String getExtraRequired() {
	return extraRequired;
}

public List<Extras> getExtras() {
	return extras;
}

public int getMaxExtra() {
	return maxExtra;
}

public String getMenuCategoryId() {
return menuCategoryId;
}

public String getMenuId() {
return menuId;
}

public List<MenuIngredientes> getMenuIngredients() {
return menuIngredients;
}

public int getMinExtra() {
	return minExtra;
}

public String getPicUrl() {
return picUrl;
}

public String getPlaceId() {
return placeId;
}

public String getPrice() {
return price;
}

public String getTitleExtra() {
	return titleExtra;
}

public String getTitleIngredient() {
	return titleIngredient;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeString(menuId);
dest.writeString(placeId);
dest.writeString(dishName);
dest.writeString(description);
dest.writeString(ingredients);
dest.writeString(price);
dest.writeString(picUrl);
dest.writeString(menuCategoryId);
dest.writeString(active);
dest.writeString(rating);
dest.writeTypedList(menuIngredients);
dest.writeTypedList(complements);
dest.writeTypedList(extras);
dest.writeInt(minExtra);
dest.writeInt(maxExtra);
// Must stay the last value written, matching the final read in the parcel constructor.
dest.writeString(extraRequired);
}

@Override
public int describeContents() {
return 0;
}

}
