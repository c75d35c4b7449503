package com.belreto.en.RallaVikToDo.rallavik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An ingredient of the menu: name, note, picture and whether it is enabled ("true"/"false").
 */
public class Ingredientes implements Parcelable {

    @SerializedName("ingredientId")
    @Expose
    private String ingredientId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("picUrl")
    @Expose
    private String picUrl;
    @SerializedName("enabled")
    @Expose
    private String enabled;

    public static final Creator<Ingredientes> CREATOR = new Creator<Ingredientes>() {
        @Override
        public Ingredientes createFromParcel(Parcel in) {
            return new Ingredientes(in);
        }

        @Override
        public Ingredientes[] newArray(int size) {
            return new Ingredientes[size];
        }
    };

    /** Reads fields in the same order writeToParcel writes them. */
    protected Ingredientes(Parcel in) {
        ingredientId = in.readString();
        name = in.readString();
        note = in.readString();
        picUrl = in.readString();
        enabled = in.readString();
    }

    public String getIngredientId() {
        return ingredientId;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getEnabled() {
        return enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ingredientId);
        dest.writeString(name);
        dest.writeString(note);
        dest.writeString(picUrl);
        dest.writeString(enabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
