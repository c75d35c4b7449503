/*
 * Carries one theme's image sets as Gson maps them from JSON: a theme id plus separate lists of
 * header, footer and background Theme entries. Each @SerializedName ties a field to its JSON key,
 * and @Expose marks the fields for Gson setups that handle only exposed fields. @Keep stops
 * shrinking tools from removing or renaming the class, and Serializable lets it be put in an
 * Intent or Bundle.
 */
package com.belreto.en.RallaVikToDo.temas.events;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.model.Theme;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Objeto con la informacion de cada una de las imagenes de los temas
 *
 */
@Keep
public class ThemeImagesResponse implements Serializable {

    @SerializedName("themeId")
    @Expose
    private Integer themeID;
    /**
     * Each of the three lists starts as null and stays null when its key is missing from the JSON,
     * so callers must null-check before iterating.
     */
    @SerializedName("headers")
    @Expose
    private List<Theme> headers = null;
    @SerializedName("footers")
    @Expose
    private List<Theme> footers = null;
    @SerializedName("backgrounds")
    @Expose
    private List<Theme> backgrounds = null;

    public List<Theme> getBackgrounds() {
        return backgrounds;
    }

    public List<Theme> getFooters() {
        return footers;
    }

    public List<Theme> getHeaders() {
        return headers;
    }

    public Integer getThemeID() {
        return themeID;
    }

    public void setBackgrounds(List<Theme> backgrounds) {
        this.backgrounds = backgrounds;
    }

    public void setFooters(List<Theme> footers) {
        this.footers = footers;
    }

    public void setHeaders(List<Theme> headers) {
        this.headers = headers;
    }

    public void setThemeID(Integer themeID) {
        this.themeID = themeID;
    }

    /**
     * Each list prints through its own toString, and a null list shows as "null".
     */
    @Override
    public String toString() {
        return "ThemeImagesResponse{" +
                "themeID=" + themeID +
                ", headers=" + headers +
                ", footers=" + footers +
                ", backgrounds=" + backgrounds +
                '}';
    }
}
