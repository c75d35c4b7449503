/*
 * One substitute in a team lineup: result, player and club ids, role, names, number, position,
 * match actions, pitch positions and avatar. Values are read from JSON keys or set through an
 * eleven-argument constructor that leaves the pitch positions unset. Getters cover everything
 * except the pitch positions, and toString leaves out the avatar and the pitch positions.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Substitute entry; unlike StaffMember it carries match actions and pitch positions.
 */
public class SubstitutePlayer implements Serializable {

    /**
     * Null when the key is absent; when set, Java serialization writes it along with this object.
     */
    @SerializedName("accionesPartido")
    @Expose
    private MatchActions matchActions;

    /**
     * Filled only by deserialization; the full constructor leaves it null.
     */
    @SerializedName("cancha")
    @Expose
    private List<Integer> pitchPositions = null;
    @SerializedName("resultadoPartidoId")
    @Expose
    private String matchResultId;
    @SerializedName("idJugador")
    @Expose
    private String playerId;
    @SerializedName("idClub")
    @Expose
    private String clubId;
    @SerializedName("puesto")
    @Expose
    private String position;
    @SerializedName("nombreJugador")
    @Expose
    private String playerName;
    /**
     * Uses the same numeroJugador key as StartingPlayer's shirtNumber, under a different field
     * name.
     */
    @SerializedName("numeroJugador")
    @Expose
    private String playerNumber;
    @SerializedName("nombreCorto")
    @Expose
    private String shortName;
    @SerializedName("nombreCompleto")
    @Expose
    private String fullName;
    @SerializedName("posicionJugador")
    @Expose
    private String playerPosition;

    @SerializedName("avatar")
    @Expose
    private String avatar;

    /**
     * Leaves every field null.
     */
    public SubstitutePlayer() {
    }

    public MatchActions getMatchActions() {
        return matchActions;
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
     * The Suplentes prefix tells substitutes apart from the Titulares entries in logs.
     */
    @Override
    public String toString() {
        return "Suplentes{" +
                "resultadoPartidoId='" + matchResultId + '\'' +
                ", idJugador='" + playerId + '\'' +
                ", idClub='" + clubId + '\'' +
                ", puesto='" + position + '\'' +
                ", nombreJugador='" + playerName + '\'' +
                ", numeroJugador='" + playerNumber + '\'' +
                ", nombreCorto='" + shortName + '\'' +
                ", nombreCompleto='" + fullName + '\'' +
                ", posicionJugador='" + playerPosition + '\'' +
                ", accionesPartido=" + matchActions +
                '}';
    }

    /**
     * shortName and fullName come after playerNumber here, but before it in StaffMember's
     * constructor, so check the argument order when switching between the two.
     */
    public SubstitutePlayer(String matchResultId, String playerId, String clubId, String position, String playerName, String playerNumber, String shortName, String fullName, String playerPosition, MatchActions matchActions, String avatar ) {
        this.matchResultId = matchResultId;
        this.playerId = playerId;
        this.clubId = clubId;
        this.position = position;
        this.playerName = playerName;
        this.playerNumber = playerNumber;
        this.shortName = shortName;
        this.fullName = fullName;
        this.playerPosition = playerPosition;
        this.matchActions =matchActions;
        this.avatar = avatar;
    }
}
