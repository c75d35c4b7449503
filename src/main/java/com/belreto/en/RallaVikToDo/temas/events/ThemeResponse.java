/*
 * Holds one theme's id, name and logo path, filled by Gson through the serialized JSON keys or
 * built directly with the constructor. AdapterThemes reads the name and logo for each row. @Keep
 * preserves the class under code shrinking, and Serializable lets it travel in an Intent.
 */
package com.belreto.en.RallaVikToDo.temas.events;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Objeto con la informacion del nombre del tema, el identificador y la ruta de la imagen
 * del tema
 */
@Keep
public class ThemeResponse implements Serializable {

    /**
     * The JSON key is "themeId" while the field is themeID, and the annotation bridges the
     * different casing.
     */
    @SerializedName("themeId")
    @Expose
    private Integer themeID;
    @SerializedName("themeName")
    @Expose
    private String themeName;
    @SerializedName("themeLogo")
    @Expose
    private String themeLogo;

    public ThemeResponse(Integer themeID, String themeName, String themeLogo) {
        this.themeID = themeID;
        this.themeName = themeName;
        this.themeLogo = themeLogo;
    }

    public Integer getThemeID() {
        return themeID;
    }

    /**
     * AdapterThemes passes this value straight to Glide as the image source.
     */
    public String getThemeLogo() {
        return themeLogo;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeID(Integer themeID) {
        this.themeID = themeID;
    }

    public void setThemeLogo(String themeLogo) {
        this.themeLogo = themeLogo;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }
}
