package com.belreto.en.RallaVikToDo.interiordesign.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One view (picture) of a product: its image address. getUrl gives the same address.
 */
public class IDViews implements Parcelable {

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public static final Creator<IDViews> CREATOR = new Creator<IDViews>() {
        @Override
        public IDViews createFromParcel(Parcel in) {
            return new IDViews(in);
        }

        @Override
        public IDViews[] newArray(int size) {
            return new IDViews[size];
        }
    };

    /** Reads fields in the same order writeToParcel writes them. */
    protected IDViews(Parcel in) {
        imageUrl = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
