/*
 * One statistic row: a description with two boxed Integer values under the keys localX and
 * visitaX. It is Serializable, so it can travel inside a Serializable container such as
 * StatisticsData.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticPoint implements Serializable {

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boxed Integer, so a missing value is null rather than 0 and must be checked before unboxing.
     */
    @SerializedName("localX")
    @Expose
    private Integer localX;
    @SerializedName("visitaX")
    @Expose
    private Integer visitaX;


    public String getDescription() {
        return description;
    }

    public Integer getLocalX() {
        return localX;
    }

    public Integer getVisitaX() {
        return visitaX;
    }

    @Override
    public String toString() {
        // The label EstadisticaY matches the JSON key of the enclosing list, not this class name.
        return "EstadisticaY{" +
                "description='" + description + '\'' +
                ", localX=" + localX +
                ", visitaX=" + visitaX +
                '}';
    }
}
