/*
 * Maps one tournament record from JSON: the tournament name, the score and date of both legs, the
 * lineup, the coach, the changes and the result, all kept as strings. Gson fills each field from
 * its Spanish key, and the getters return them unchanged. Any absent key leaves null.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TournamentMatch {

    @SerializedName("torneo")
    @Expose
    private String tournament;

    /**
     * Scores come as text, so comparing or summing the two legs needs the caller to parse them
     * first.
     */
    @SerializedName("marcadorIda")
    @Expose
    private String firstLegScore;

    @SerializedName("fechaIda")
    @Expose
    private String firstLegDate;

    @SerializedName("marcadorVuelta")
    @Expose
    private String secondLegScore;

    @SerializedName("fechaVuelta")
    @Expose
    private String secondLegDate;

    @SerializedName("alineacion")
    @Expose
    private String lineup;

    @SerializedName("dt")
    @Expose
    private String coach;

    @SerializedName("cambios")
    @Expose
    private String changes;

    @SerializedName("resultado")
    @Expose
    private String result;

    public String getLineup() {
        return lineup;
    }

    public String getChanges() {
        return changes;
    }

    public String getCoach() {
        return coach;
    }

    public String getFirstLegDate() {
        return firstLegDate;
    }

    public String getSecondLegDate() {
        return secondLegDate;
    }

    public String getFirstLegScore() {
        return firstLegScore;
    }

    public String getSecondLegScore() {
        return secondLegScore;
    }

    public String getResult() {
        return result;
    }

    public String getTournament() {
        return tournament;
    }

    @Override
    public String toString() {
        // Prints every field except result, labelling each with its JSON key.
        return "Torneo{" +
                "torneo='" + tournament + '\'' +
                ", marcadorIda='" + firstLegScore + '\'' +
                ", fechaIda='" + firstLegDate + '\'' +
                ", marcadorVuelta='" + secondLegScore + '\'' +
                ", fechaVuelta='" + secondLegDate + '\'' +
                ", alineacion='" + lineup + '\'' +
                ", dt='" + coach + '\'' +
                ", cambios='" + changes + '\'' +
                '}';
    }
}
