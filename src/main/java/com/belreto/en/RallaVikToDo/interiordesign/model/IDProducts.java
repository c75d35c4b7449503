/*
 * Gson model for a product that Android can also carry as a Parcelable. It holds the product id, a
 * technical sheet (JSON fichaTecnica), a nested IDItem under the key itemId and a list of IDViews.
 * writeToParcel and the parcel constructor use one order, id, sheet, item, views, and any change
 * must be made in both.
 */
package com.belreto.en.RallaVikToDo.interiordesign.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IDProducts implements Parcelable {

    @Expose
    @SerializedName("id")
    private String productId;

    public String getTechnicalSheet() {
        return technicalSheet;
    }

    @Expose
    @SerializedName("fichaTecnica")
    private String technicalSheet;

    @Expose
    @SerializedName("itemId")
    private IDItem item;

    @Expose
    @SerializedName("views")
    private List<IDViews> views;

    protected IDProducts(Parcel in) {
        productId = in.readString();
        technicalSheet = in.readString();
        item = in.readParcelable(IDItem.class.getClassLoader());
        // readTypedList fills a list it is given rather than returning one, so the list must exist
        // first.
        views = new ArrayList<>();
        in.readTypedList(views, IDViews.CREATOR);
    }

    public static final Creator<IDProducts> CREATOR = new Creator<IDProducts>() {
        @Override
        public IDProducts createFromParcel(Parcel in) {
            return new IDProducts(in);
        }

        @Override
        public IDProducts[] newArray(int size) {
            return new IDProducts[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public List<IDViews> getViews() {
        return views;
    }

    public IDItem getItem() {
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(technicalSheet);
        // writeParcelable stores the item's class name, which readParcelable uses with IDItem's
        // class loader to find its CREATOR.
        dest.writeParcelable(item, flags);
        dest.writeTypedList(views);
    }
}
