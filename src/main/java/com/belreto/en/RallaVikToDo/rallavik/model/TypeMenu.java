/*
 * Holds one menu category, read by Gson from JSON and writable to an Android Parcel. It carries an
 * id, name, active value, place id, picture URL, a list of ItemMenu entries and a nested list of
 * subcategories, plus position and selected as local state. Parceling covers only the five strings
 * and the ItemMenu list. After a parcel round trip, menuCategories, position and selected are back
 * to null, 0 and false.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TypeMenu implements Parcelable
{
    @Expose
    @SerializedName("menuCategoryId")
    private String menuCategoryId;

    @Expose
    @SerializedName("categoryName")
    private String categoryName;

    /**
     * active is kept as the JSON string, not a boolean, so callers must compare its text.
     */
    @Expose
    @SerializedName("active")
    private String active;

    @Expose
    @SerializedName("placeId")
    private String placeId;

    @Expose
    @SerializedName("picUrl")
    private String picUrl;

    @Expose
    @SerializedName("menu")
    private List<ItemMenu> menu;

    /**
     * Subcategories nest as TypeMenu objects under the key menuCategoryLst. This list is never
     * parceled.
     */
    @Expose
    @SerializedName("menuCategoryLst")
    private List<TypeMenu> menuCategories = null;

    private int position = 0;

    private boolean selected = false;

    /**
     * Gives Gson, and any caller, a way to build an empty instance, after which the field
     * initializers apply.
     */
    public TypeMenu() {}

    /**
     * Reads the values in exactly the order writeToParcel writes them. Changing one method without
     * the other shifts every later value. menu is always a fresh list here, never null.
     */
    protected TypeMenu(Parcel in)
    {
        menuCategoryId = in.readString();
        categoryName = in.readString();
        active = in.readString();
        placeId = in.readString();
        picUrl = in.readString();
        menu = new ArrayList<ItemMenu>();
        in.readTypedList(menu, com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu.CREATOR);
    }

    public String getActive() {
        return active;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ItemMenu> getMenu() {
        return menu;
    }

    public String getMenuCategoryId() {
        return menuCategoryId;
    }

    public List<TypeMenu> getMenuCategories() {
        return menuCategories;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList needs ItemMenu to be Parcelable. Its CREATOR reads each entry back in the
     * constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(menuCategoryId);
        dest.writeString(categoryName);
        dest.writeString(active);
        dest.writeString(placeId);
        dest.writeString(picUrl);
        dest.writeTypedList(menu);
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel. newArray serves typed
     * arrays of TypeMenu.
     */
    public static final Creator<TypeMenu> CREATOR = new Creator<TypeMenu>()
    {
        @Override
        public TypeMenu createFromParcel(Parcel in) {
            return new TypeMenu(in);
        }

        @Override
        public TypeMenu[] newArray(int size) {
            return new TypeMenu[size];
        }
    };
}
