/*
 * Gson model for an item that Android can also carry as a Parcelable. Gson can fill all five
 * fields, but the parcel holds only itemId, description, sku and price, so an item rebuilt from a
 * parcel has status false. The parcel constructor must read strings in the same order
 * writeToParcel writes them, or fields come back swapped.
 */
package com.belreto.en.RallaVikToDo.interiordesign.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IDItem implements Parcelable {

    @Expose
    @SerializedName("itemId")
    private String itemId;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("sku")
    private String sku;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("status")
    private boolean status;

    protected IDItem(Parcel in) {
        itemId = in.readString();
        description = in.readString();
        sku = in.readString();
        price = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild items and item arrays from a parcel.
     */
    public static final Creator<IDItem> CREATOR = new Creator<IDItem>() {
        @Override
        public IDItem createFromParcel(Parcel in) {
            return new IDItem(in);
        }

        @Override
        public IDItem[] newArray(int size) {
            return new IDItem[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public boolean getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(description);
        dest.writeString(sku);
        dest.writeString(price);
    }
}
