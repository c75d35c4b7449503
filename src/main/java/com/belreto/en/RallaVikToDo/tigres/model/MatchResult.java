/*
 * Describes one match as received in JSON: clubs, goals, dates and times, division, season, round,
 * lineups, timeline and statistics. Each field is bound to a JSON key by @SerializedName. Nearly
 * every value, including goals and ids, is kept as a String; live, current and the result id are
 * primitives. Setters cover clubs, goals, shields, date, id, lineup, live and current, so an
 * instance can also be filled by hand after parsing or instead of it.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the lineup, timeline and statistics objects, so
 * those types must be serializable whenever these fields are non-null.
 */
public class MatchResult implements Serializable {

    @SerializedName("periodo")
    @Expose
    private String  period;
    @SerializedName("minuto")
    @Expose
    private String  minute;
    /**
     * This is a primitive, so it reads false when the JSON omits the key or when nothing sets it.
     */
    @SerializedName("live")
    @Expose
    private boolean live;

    @SerializedName("timeline")
    @Expose
    private List<TimelineEvent> timeline;

    @SerializedName("alineacion")
    @Expose
    private MatchLineups lineup;

    @SerializedName("idPartido")
    @Expose
    private String matchId;

    @SerializedName("idClubLocal")
    @Expose
    private String localClubId;

    @SerializedName("clubLocal")
    @Expose
    private String localClub;

    /**
     * Goals are strings, so arithmetic or comparison needs parsing first. A missing key leaves
     * null, not zero.
     */
    @SerializedName("golLocal")
    @Expose
    private String localGoals;
    @SerializedName("idClubVisita")
    @Expose
    private String visitorClubId;
    @SerializedName("clubVisita")
    @Expose
    private String visitorClub;
    @SerializedName("golVisita")
    @Expose
    private String visitorGoals;
    @SerializedName("idDivision")
    @Expose
    private String divisionId;
    @SerializedName("division")
    @Expose
    private String division;
    @SerializedName("idTemporada")
    @Expose
    private String seasonId;
    @SerializedName("temporada")
    @Expose
    private String season;
    @SerializedName("torneo")
    @Expose
    private String tournament;
    @SerializedName("numeroJornada")
    @Expose
    private String roundNumber;
    @SerializedName("jornada")
    @Expose
    private String round;
    @SerializedName("FechaCorta")
    @Expose
    private String shortDate;
    @SerializedName("fecha")
    @Expose
    private String date;
    /**
     * A third rendering of the match date, separate from date and shortDate; none of the three is
     * derived from another in this class.
     */
    @SerializedName("fecha103")
    @Expose
    private String formattedDate103;
    /**
     * The center, local and plain time strings are stored as sent, and this class does no
     * conversion between them.
     */
    @SerializedName("horaCentro")
    @Expose
    private String centerTime;
    @SerializedName("horaLocal")
    @Expose
    private String localTime;
    @SerializedName("Hora")
    @Expose
    private String time;
    @SerializedName("escudoVisita")
    @Expose
    private String visitorShield;
    @SerializedName("escudoLocal")
    @Expose
    private String localShield;

    /**
     * This setter is named after the type, not the field; its matching getter is getLineup.
     */
    public void setMatchLineups(MatchLineups lineup) {
        this.lineup = lineup;
    }

    public void setLive(boolean live) {
        this.live = live;
    }


    public void setLocalShield(String localShield) {
        this.localShield = localShield;
    }

    public void setVisitorShield(String visitorShield) {
        this.visitorShield = visitorShield;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @SerializedName("estadistica")
    @Expose
    private StatisticsData stats = null;
    @SerializedName("current")
    @Expose
    private boolean current;
    /**
     * Unlike the String ids above, this id is an int, so a missing key leaves it at 0.
     */
    @SerializedName("resultadoPartidoId")
    @Expose
    private int matchResultId;

    /**
     * Month and location can be read through getters, but toString does not print them.
     */
    @SerializedName("mes")
    @Expose
    private String month;


    @SerializedName("ubicacion")
    @Expose
    private String location;

    public MatchLineups getLineup() {
        return lineup;
    }

    public String getLocalClub() {
        return localClub;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getVisitorClub() {
        return visitorClub;
    }


    public String getDivision() {
        return division;
    }

    public String getLocalShield() {
        return localShield;
    }

    public String getVisitorShield() {
        return visitorShield;
    }

    public String getDate() {
        return date;
    }

    public String getShortDate() {
        return shortDate;
    }


    public String getCenterTime() {
        return centerTime;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getRound() {
        return round;
    }

    public String getMonth() {
        return month;
    }

    public String getTournament() {
        return tournament;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Labels each value with its JSON key rather than the Java field name; for example, localGoals
     * prints as golLocal='2'. This lets log lines be compared with the raw response key by key.
     */
    @Override
    public String toString() {
        return "ResultPartidos{" +
                "periodo='" + period + '\'' +
                ", minuto='" + minute + '\'' +
                ", live=" + live +
                ", timeline=" + timeline +
                ", alineacion=" + lineup +
                ", idPartido='" + matchId + '\'' +
                ", idClubLocal='" + localClubId + '\'' +
                ", clubLocal='" + localClub + '\'' +
                ", golLocal='" + localGoals + '\'' +
                ", idClubVisita='" + visitorClubId + '\'' +
                ", clubVisita='" + visitorClub + '\'' +
                ", golVisita='" + visitorGoals + '\'' +
                ", idDivision='" + divisionId + '\'' +
                ", division='" + division + '\'' +
                ", idTemporada='" + seasonId + '\'' +
                ", temporada='" + season + '\'' +
                ", torneo='" + tournament + '\'' +
                ", numeroJornada='" + roundNumber + '\'' +
                ", jornada='" + round + '\'' +
                ", FechaCorta='" + shortDate + '\'' +
                ", fecha='" + date + '\'' +
                ", fecha103='" + formattedDate103 + '\'' +
                ", horaCentro='" + centerTime + '\'' +
                ", horaLocal='" + localTime + '\'' +
                ", Hora='" + time + '\'' +
                ", escudoVisita='" + visitorShield + '\'' +
                ", escudoLocal='" + localShield + '\'' +
                ", current=" + current +
                ", resultadoPartidoId=" + matchResultId +
                ", estadistica=" + stats +
                '}';
    }

    public boolean isCurrent() {
        return current;
    }

    public void setLocalClub(String localClub) {
        this.localClub = localClub;
    }

    public void setVisitorClub(String visitorClub) {
        this.visitorClub = visitorClub;
    }

    public void setLocalGoals(String localGoals) {
        this.localGoals = localGoals;
    }

    public void setVisitorGoals(String visitorGoals) {
        this.visitorGoals = visitorGoals;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
