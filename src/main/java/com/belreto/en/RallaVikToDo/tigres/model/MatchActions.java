/*
 * Carries one player's match events as pairs of a Boolean flag and a description text, for yellow
 * card, red card, goal, own goal and substitution, plus goal and own-goal counts kept as strings.
 * Gson fills every field from Spanish JSON keys, and the getters return them unchanged. The flags
 * are boxed, so each may be null when its key is absent.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Per-player event flags and texts. It must stay Serializable because StartingPlayer holds it.
 */
public class MatchActions implements Serializable {

    /**
     * Boxed Boolean: Boolean.TRUE.equals(getYellowCard()) treats both null and false as no card,
     * whereas unboxing a null in an if test throws NullPointerException; the same holds for every
     * flag here.
     */
    @SerializedName("tarjetaAmarilla")
    @Expose
    private Boolean yellowCard;

    @SerializedName("tarjetaRoja")
    @Expose
    private Boolean redCard;

    @SerializedName("gol")
    @Expose
    private Boolean goal;

    @SerializedName("autoGol")
    @Expose
    private Boolean ownGoal;

    /**
     * The count arrives as text such as "2". Converting it with Integer.parseInt throws
     * NumberFormatException on null or non-digit text, so callers should check it first.
     */
    @SerializedName("numeroGoles")
    @Expose
    private String goalCount;

    @SerializedName("numeroAutoGoles")
    @Expose
    private String ownGoalCount;

    @SerializedName("cambio")
    @Expose
    private Boolean substitution;

    @SerializedName("tarjetaAmarillaDescription")
    @Expose
    private String yellowCardDescription;

    @SerializedName("tarjetaRojaDescription")
    @Expose
    private String redCardDescription;

    @SerializedName("golDescription")
    @Expose
    private String goalDescription;

    @SerializedName("autoGolDescription")
    @Expose
    private String ownGoalDescription;

    @SerializedName("cambioDescription")
    @Expose
    private String substitutionDescription;

    public String getOwnGoalDescription() {
        return ownGoalDescription;
    }

    public Boolean getOwnGoal() {
        return ownGoal;
    }

    public Boolean getSubstitution() {
        return substitution;
    }

    public String getSubstitutionDescription() {
        return substitutionDescription;
    }

    public Boolean getGoal() {
        return goal;
    }

    public String getGoalDescription() {
        return goalDescription;
    }

    public String getOwnGoalCount() {
        return ownGoalCount;
    }

    public String getGoalCount() {
        return goalCount;
    }

    public Boolean getYellowCard() {
        return yellowCard;
    }

    public String getYellowCardDescription() {
        return yellowCardDescription;
    }

    public Boolean getRedCard() {
        return redCard;
    }

    public String getRedCardDescription() {
        return redCardDescription;
    }

    @Override
    public String toString() {
        // Labels values with the JSON keys, except that ownGoal is shown as autogol.
        return "Acciones{" +
                "tarjetaAmarilla=" + yellowCard +
                ", tarjetaRoja=" + redCard +
                ", gol=" + goal +
                ", autogol=" + ownGoal +
                ", numeroGoles='" + goalCount + '\'' +
                ", numeroAutoGoles='" + ownGoalCount + '\'' +
                ", cambio=" + substitution +
                ", tarjetaAmarillaDescription='" + yellowCardDescription + '\'' +
                ", tarjetaRojaDescription='" + redCardDescription + '\'' +
                ", golDescription='" + goalDescription + '\'' +
                ", autoGolDescription='" + ownGoalDescription + '\'' +
                ", cambioDescription='" + substitutionDescription + '\'' +
                '}';
    }
}
