/*
 * One technical staff entry in a team lineup. It holds result, player and club ids, a role, names,
 * a number, a position and an avatar, all stored as strings from JSON keys. A no-argument
 * constructor and a ten-argument constructor exist. Every field has a getter.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StaffMember implements Serializable {

    /**
     * Kept as a string, whereas MatchResult stores resultadoPartidoId as an int, so comparing the
     * two needs a conversion.
     */
    @SerializedName("resultadoPartidoId")
    @Expose
    private String matchResultId;
    @SerializedName("idJugador")
    @Expose
    private String playerId;
    @SerializedName("idClub")
    @Expose
    private String clubId;
    /**
     * The separate keys puesto and posicionJugador map to position and playerPosition, so keep the
     * two fields apart when reading.
     */
    @SerializedName("puesto")
    @Expose
    private String position;
    @SerializedName("nombreJugador")
    @Expose
    private String playerName;

    @SerializedName("nombreCorto")
    @Expose
    private String shortName;

    @SerializedName("nombreCompleto")
    @Expose
    private String fullName;

    @SerializedName("numeroJugador")
    @Expose
    private String playerNumber;
    @SerializedName("posicionJugador")
    @Expose
    private String playerPosition;

    @SerializedName("avatar")
    @Expose
    private String avatar;

    /**
     * Leaves every field null.
     */
    public StaffMember() {
    }

    public String getClubId() {
        return clubId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFullName() {
        return fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public String getPosition() {
        return position;
    }

    public String getMatchResultId() {
        return matchResultId;
    }

    /**
     * Uses the prefix Titulares, the same one StartingPlayer uses, and leaves out shortName,
     * fullName and avatar.
     */
    @Override
    public String toString() {
        return "Titulares{" +
                "resultadoPartidoId='" + matchResultId + '\'' +
                ", idJugador='" + playerId + '\'' +
                ", idClub='" + clubId + '\'' +
                ", puesto='" + position + '\'' +
                ", nombreJugador='" + playerName + '\'' +
                ", numeroJugador='" + playerNumber + '\'' +
                ", posicionJugador='" + playerPosition + '\'' +
                '}';
    }

    /**
     * Arguments follow field order: the three ids, position, playerName, shortName, fullName,
     * playerNumber, playerPosition and avatar. All are strings, so a swapped pair still compiles.
     */
    public StaffMember(String matchResultId, String playerId, String clubId, String position, String playerName, String shortName, String fullName, String playerNumber, String playerPosition, String avatar) {
        this.matchResultId = matchResultId;
        this.playerId = playerId;
        this.clubId = clubId;
        this.position = position;
        this.playerName = playerName;
        this.shortName = shortName;
        this.fullName = fullName;
        this.playerNumber = playerNumber;
        this.playerPosition = playerPosition;
        this.avatar = avatar;
    }
}
