/*
 * Read-only model of one match, filled from the JSON keys named in its @SerializedName
 * annotations. It has getters but no setters or explicit constructor, so its values come from
 * deserialization. Scores, minute, period, hour and date arrive as strings, not numbers. A key
 * missing from the JSON leaves its field at the Java default: null for strings and Boolean, 0 for
 * int and long.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchInfo {

    /**
     * Read from "ResultadoPartidoId" with a capital R; the request classes send the lowercase
     * "resultadoPartidoId", and JSON keys are matched case-sensitively.
     */
    @Expose
    @SerializedName("ResultadoPartidoId")
    private int resultId;

    @Expose
    @SerializedName("Division")
    private String division;

    @Expose
    @SerializedName("Hora")
    private String hour;

    @Expose
    @SerializedName("ClubLocal")
    private String localClub;

    @Expose
    @SerializedName("ClubVisita")
    private String visitClub;

    @Expose
    @SerializedName("EscudoLocal")
    private String localShield;

    @Expose
    @SerializedName("EscudoVisita")
    private String visitShield;

    /**
     * The goals are kept as text, so a caller must parse them before doing any arithmetic.
     */
    @Expose
    @SerializedName("GolLocal")
    private String localGoals;

    @Expose
    @SerializedName("GolVisita")
    private String visitGoals;

    @Expose
    @SerializedName("Minuto")
    private String minute;

    @Expose
    @SerializedName("Periodo")
    private String period;

    /**
     * This is a Boolean wrapper, so it is null when "Live" is absent; MatchScoreResponse uses a
     * primitive that falls back to false.
     */
    @Expose
    @SerializedName("Live")
    private Boolean live;

    /**
     * The same "sumarMinutos" and "tiempoTimestamp" keys appear in MatchScoreResponse, so both
     * models read the same pair of values.
     */
    @Expose
    @SerializedName("sumarMinutos")
    private int addMinutes;

    @Expose
    @SerializedName("tiempoTimestamp")
    private long timeTimestamp;

    @Expose
    @SerializedName("Jornada")
    private String matchday;

    @Expose
    @SerializedName("Fecha")
    private String date;

    @Expose
    @SerializedName("ParentId")
    private String parentId;

    @Expose
    @SerializedName("DateLong")
    private long dateLong;

    /**
     * This is also a wrapper, so it can be null.
     */
    @Expose
    @SerializedName("Current")
    private Boolean current;

    public String getLocalClub() {
        return localClub;
    }

    public String getVisitClub() {
        return visitClub;
    }

    /**
     * May return null, so unboxing it directly, as in if (info.getCurrent()), throws
     * NullPointerException when the key was absent.
     */
    public Boolean getCurrent() {
        return current;
    }

    public long getDateLong() {
        return dateLong;
    }

    public String getDivision() {
        return division;
    }

    public String getLocalShield() {
        return localShield;
    }

    public String getVisitShield() {
        return visitShield;
    }

    public String getDate() {
        return date;
    }

    public String getLocalGoals() {
        return localGoals;
    }

    public String getVisitGoals() {
        return visitGoals;
    }

    public String getHour() {
        return hour;
    }

    public String getMatchday() {
        return matchday;
    }

    /**
     * May return null for the same reason as getCurrent.
     */
    public Boolean getLive() {
        return live;
    }

    public String getMinute() {
        return minute;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPeriod() {
        return period;
    }

    public int getResultId() {
        return resultId;
    }

    public int getAddMinutes() {
        return addMinutes;
    }

    public long getTimeTimestamp() {
        return timeTimestamp;
    }

}
