/*
 * Scoreboard reply returned by getScoreboard, mapped field by field from the JSON keys. Scores,
 * minute and period arrive as strings. Only five of the fields have getters, and the rest can be
 * seen only through toString.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchScoreResponse {

    @Expose
    @SerializedName("LocalScore")
    private String localScore;

    @Expose
    @SerializedName("VisitScore")
    private String visitScore;

    @Expose
    @SerializedName("Minute")
    private String minute;

    /**
     * No getter reads this field or modifiedDate; they appear only in toString.
     */
    @Expose
    @SerializedName("MatchId")
    private String matchId;

    @Expose
    @SerializedName("Period")
    private String period;

    @Expose
    @SerializedName("ModifiedDate")
    private String modifiedDate;

    /**
     * A primitive, so it reads false when "Live" is missing, unlike the nullable Boolean in
     * MatchInfo.
     */
    @Expose
    @SerializedName("Live")
    private boolean live;

    /**
     * This field and timeTimestamp have no getters either, even though MatchInfo exposes the same
     * keys.
     */
    @Expose
    @SerializedName("sumarMinutos")
    private int addMinutes;

    @Expose
    @SerializedName("tiempoTimestamp")
    private long timeTimestamp;


    public String getLocalScore() {
        return localScore;
    }

    public String getMinute() {
        return minute;
    }

    public String getPeriod() {
        return period;
    }

    public String getVisitScore() {
        return visitScore;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Prints all nine fields, including the four that have no getter.
     */
    @Override
    public String toString() {
        return "ResponseClass{" +
                "LocalScore='" + localScore + '\'' +
                ", VisitScore='" + visitScore + '\'' +
                ", Minute='" + minute + '\'' +
                ", MatchId='" + matchId + '\'' +
                ", Period='" + period + '\'' +
                ", ModifiedDate='" + modifiedDate + '\'' +
                ", Live=" + live +
                ", sumarMinutos=" + addMinutes +
                ", tiempoTimestamp=" + timeTimestamp +
                '}';
    }
}
