package com.belreto.en.RallaVikToDo.rallavik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An extra that can be added to a dish: its ingredient and price (as text). "active" arrives as
 * a String. The selected flag is not parceled and starts false.
 */
public class Extras implements Parcelable {

    @SerializedName("extraId")
    @Expose
    private String extraId;
    @SerializedName("active")
    @Expose
    private String active;
    @SerializedName("ingredientId")
    @Expose
    private String ingredientId;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("ingredient")
    @Expose
    private Ingredientes ingredient;
    private boolean selected;

    public static final Creator<Extras> CREATOR = new Creator<Extras>() {
        @Override
        public Extras createFromParcel(Parcel in) {
            return new Extras(in);
        }

        @Override
        public Extras[] newArray(int size) {
            return new Extras[size];
        }
    };

    /** Reads fields in the same order writeToParcel writes them. */
    protected Extras(Parcel in) {
        extraId = in.readString();
        active = in.readString();
        ingredientId = in.readString();
        price = in.readString();
        ingredient = in.readParcelable(Ingredientes.class.getClassLoader());
    }

    public String getExtraId() {
        return extraId;
    }

    /** The extra's id; the same as getExtraId. */
    public String getId() {
        return extraId;
    }

    /** The extra's code; the same as getExtraId. */
    public String getCode() {
        return extraId;
    }

    public String getActive() {
        return active;
    }

    public String getIngredientId() {
        return ingredientId;
    }

    public Ingredientes getIngredient() {
        return ingredient;
    }

    /** The extra's item: its ingredient. */
    public Ingredientes getItem() {
        return ingredient;
    }

    public String getPrice() {
        return price;
    }

    /** The amount charged for the extra: its price. */
    public String getAmount() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extraId);
        dest.writeString(active);
        dest.writeString(ingredientId);
        dest.writeString(price);
        dest.writeParcelable(ingredient, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
