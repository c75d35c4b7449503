/*
 * Read-only Gson model of one day's opening state: an int day number and an open flag, left at 0
 * and false when their keys are missing.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DayStatus {
    @SerializedName("open")
    @Expose
    private boolean open;

    @SerializedName("day")
    @Expose
    private int day;

    public int getDay() {
        return day;
    }

    public boolean getOpen() {
        return open;
    }
}
