/*
 * Gson binding of the "home" array into homeItems; getHomeItems returns that list, or null if the
 * key is absent.
 */
package com.belreto.en.RallaVikToDo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeSections
{
    @SerializedName("home")
    @Expose
    public List<HomeItem> homeItems;

    public List<HomeItem> getHomeItems()
    {
        return homeItems;
    }
}
