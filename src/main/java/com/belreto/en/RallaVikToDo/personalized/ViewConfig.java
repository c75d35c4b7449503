/*
 * Gson model that names a view to open: an app id, a view id and a string-to-string argument map,
 * bound to the JSON keys appID, viewID and arguments.
 */
package com.belreto.en.RallaVikToDo.personalized;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ViewConfig
{
    @SerializedName("appID")
    @Expose
    private String appId;

    @SerializedName("viewID")
    @Expose
    private String viewId;

    @SerializedName("arguments")
    @Expose
    Map<String, String> arguments;

    // MARK: - Getters and setters

    public void setViewId(String viewId)
    {
        this.viewId = viewId;
    }

    public String getViewId()
    {
        return viewId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public String getAppId()
    {
        return appId;
    }

    public void setArguments(Map<String, String> arguments)
    {
        // The map is stored by reference, so later changes the caller makes to it are visible
        // through getArguments.
        this.arguments = arguments;
    }

    public Map<String, String> getArguments()
    {
        return arguments;
    }
}
