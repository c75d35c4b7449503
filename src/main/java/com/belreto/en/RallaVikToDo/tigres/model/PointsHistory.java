/*
 * One entry of a points history: a points value, a description and a points date, read from JSON
 * keys, each with a getter.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsHistory {

    /**
     * Points are a string, so adding entries together means parsing each value first.
     */
    @SerializedName("puntos")
    @Expose
    private String points;

    public String getPoints() {
        return points;
    }

    @SerializedName("descripcion")
    @Expose
    private String description;

    /**
     * This is a primitive long, so it is 0 when the key is missing.
     */
    @SerializedName("fechaPuntos")
    @Expose
    private long pointsDate;



    public String getDescription() {
        return description;
    }

    public long getPointsDate() {
        return pointsDate;
    }

    @Override
    public String toString() {
        return "HistoryPoints{" +
                "puntos='" + points + '\'' +
                ", descripcion='" + description + '\'' +
                ", fechaPuntos=" + pointsDate +
                '}';
    }
}
