/*
 * One starting player in a team lineup: result, player and club ids, role, names, shirt number,
 * position, match actions, a list of pitch position integers and an avatar. Values come from JSON
 * keys or from an eleven-argument constructor that sets everything except the pitch positions.
 * Java serialization also writes the nested MatchActions object when it is present.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StartingPlayer implements Serializable {

    @SerializedName("resultadoPartidoId")
    @Expose
    private String resultMatchId;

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

    @SerializedName("nombreCorto")
    @Expose
    private String shortName;

    @SerializedName("nombreCompleto")
    @Expose
    private String fullName;

    /**
     * Mapped from numeroJugador, the same key that StaffMember and SubstitutePlayer map to
     * playerNumber.
     */
    @SerializedName("numeroJugador")
    @Expose
    private String shirtNumber;

    @SerializedName("posicionJugador")
    @Expose
    private String playerPosition;

    /**
     * Null when the key is absent.
     */
    @SerializedName("accionesPartido")
    @Expose
    private MatchActions actions= null;

    /**
     * The full constructor does not set this list and there is no setter, so only deserialization
     * or reflection fills it.
     */
    @SerializedName("cancha")
    @Expose
    private List<Integer> pitchPositions = null;

    @SerializedName("avatar")
    @Expose
    private String avatar;

    /**
     * Leaves every field null.
     */
    public StartingPlayer() {
    }

    public MatchActions getActions() {
        return actions;
    }

    public List<Integer> getPitchPositions() {
        return pitchPositions;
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

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public String getPosition() {
        return position;
    }

    public String getResultMatchId() {
        return resultMatchId;
    }

    /**
     * Shares the Titulares prefix with StaffMember, prints the avatar under the label newsPic, and
     * leaves out pitchPositions.
     */
    @Override
    public String toString() {
        return "Titulares{" +
                "resultadoPartidoId='" + resultMatchId + '\'' +
                ", idJugador='" + playerId + '\'' +
                ", idClub='" + clubId + '\'' +
                ", puesto='" + position + '\'' +
                ", nombreJugador='" + playerName + '\'' +
                ", nombreCorto='" + shortName + '\'' +
                ", nombreCompleto='" + fullName + '\'' +
                ", numeroJugador='" + shirtNumber + '\'' +
                ", posicionJugador='" + playerPosition + '\'' +
                ", accionesPartido=" + actions +
                ", newsPic='" + avatar + '\'' +
                '}';
    }

    /**
     * The order is the three ids, position, playerName, shortName, fullName, shirtNumber,
     * playerPosition, actions and avatar. Nine of the eleven arguments are strings, so swapped
     * strings still compile.
     */
    public StartingPlayer(String resultMatchId, String playerId, String clubId, String position, String playerName, String shortName, String fullName, String shirtNumber, String playerPosition, MatchActions actions, String avatar) {
        this.resultMatchId = resultMatchId;
        this.playerId = playerId;
        this.clubId = clubId;
        this.position = position;
        this.playerName = playerName;
        this.shortName = shortName;
        this.fullName = fullName;
        this.shirtNumber = shirtNumber;
        this.playerPosition = playerPosition;
        this.actions = actions;
        this.avatar = avatar;
    }
}
