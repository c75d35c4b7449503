/*
 * Outer Gson layer: its key "home" holds a HomeSections object with its own "home" list.
 */
package com.belreto.en.RallaVikToDo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeWrapper
{
    @SerializedName("home")
    @Expose
    public HomeSections homeData;

    public HomeSections getHomeData()
    {
        return homeData;
    }
}
