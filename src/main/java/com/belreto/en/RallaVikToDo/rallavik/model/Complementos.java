/*
 * Describes a group of complement options on a menu item, filled by Gson from JSON and carried
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must stay
 * mirror images: fields are read back in exactly the order they are written, which is not their
 * declaration order, and the nested ingredient list depends on ComplementosIngredientes.CREATOR.
 * Only getters are exposed; complementGroupId, placeId, picUrl and menuId have none, yet still
 * travel through the parcel.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Complementos implements Parcelable {

@SerializedName("complementGroupId")
@Expose
private String complementGroupId;
@SerializedName("displayName")
@Expose
private String displayName;
@SerializedName("placeId")
@Expose
private String placeId;
/**
 * The ingredient limits are kept as Strings, not numbers, and are not parsed anywhere in this
 * class.
 */
@SerializedName("minIngredients")
@Expose
private String minIngredients;
@SerializedName("maxIngredients")
@Expose
private String maxIngredients;
@SerializedName("picUrl")
@Expose
private String picUrl;
@SerializedName("menuId")
@Expose
private String menuId;

/**
 * itemsToCharge and promotion are written to the parcel along with the other fields.
 */
@SerializedName("itemsToCharge")
@Expose
private int itemsToCharge;

@SerializedName("promotion")
@Expose
private boolean promotion;

@SerializedName("active")
@Expose
private String active;
@SerializedName("ingredients")
@Expose
private List<ComplementosIngredientes> ingredients;

protected Complementos(Parcel in) {
complementGroupId = in.readString();
displayName = in.readString();
minIngredients = in.readString();
maxIngredients = in.readString();
picUrl = in.readString();
placeId = in.readString();
menuId = in.readString();
active = in.readString();
itemsToCharge = in.readInt();
// A boolean is stored as one byte: true is written as 1, false as 0, and any non-zero byte reads
// back as true.
promotion = in.readByte() != 0;
// A fresh list is created first because readTypedList fills the given list in place; the field is
// therefore never null after unparceling.
ingredients = new ArrayList<>();
in.readTypedList(ingredients, ComplementosIngredientes.CREATOR);
}

public static final Creator<Complementos> CREATOR = new Creator<Complementos>() {
@Override
public Complementos createFromParcel(Parcel in) {
return new Complementos(in);
}

@Override
public Complementos[] newArray(int size) {
return new Complementos[size];
}
};

public String getActive() {
return active;
}

public String getDisplayName() {
return displayName;
}

public List<ComplementosIngredientes> getIngredients() {
return ingredients;
}

public int getItemsToCharge() {
return itemsToCharge;
}

public String getMaxIngredients() {
return maxIngredients;
}

public String getMinIngredients() {
return minIngredients;
}

public boolean getPromotion() {
return promotion;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeString(complementGroupId);
dest.writeString(displayName);
dest.writeString(minIngredients);
dest.writeString(maxIngredients);
dest.writeString(picUrl);
dest.writeString(placeId);
dest.writeString(menuId);
dest.writeString(active);
dest.writeInt(itemsToCharge);
dest.writeByte((byte) (promotion ? 1 : 0));
dest.writeTypedList(ingredients);
}

@Override
public int describeContents() {
return 0;
}
}
