/*
 * Wraps the list found under the JSON key estadisticaY. Being Serializable, it can be passed whole
 * between components as long as every StatisticPoint serializes.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StatisticsData implements Serializable {

    @SerializedName("estadisticaY")
    @Expose
    private ArrayList<StatisticPoint> timeline;

    public ArrayList<StatisticPoint> getTimeline() {
        return timeline;
    }

    @Override
    public String toString() {
        // Prints the same EstadisticaY prefix as StatisticPoint, so logs tell the two apart only
        // by their inner fields.
        return "EstadisticaY{" +
                "timeline=" + timeline +
                '}';
    }
}
