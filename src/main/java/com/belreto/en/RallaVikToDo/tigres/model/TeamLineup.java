/*
 * One team's side of a match lineup: a flag marking whether it is our team, plus lists of
 * starters, substitutes and technical staff. Each of these has a getter and a setter, so a lineup
 * can be parsed or assembled by hand.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamLineup implements Serializable {

    /**
     * This is a boxed Boolean, so it is null when the key is missing, and unboxing it straight
     * into a boolean then throws NullPointerException.
     */
    @SerializedName("ourTeam")
    @Expose
    private Boolean ourTeam;

    public void setOurTeam(Boolean ourTeam) {
        this.ourTeam = ourTeam;
    }

    public void setTechnicalStaff(List<StaffMember> technicalStaff) {
        this.technicalStaff = technicalStaff;
    }

    public void setStarters(List<StartingPlayer> starters) {
        this.starters = starters;
    }

    /**
     * Starters use StartingPlayer while technical staff use StaffMember, so the two lists are
     * not interchangeable.
     */
    @SerializedName("titulares")
    @Expose
    private List<StartingPlayer> starters = null;

    /**
     * A missing suplentes key leaves this null rather than an empty list.
     */
    @SerializedName("suplentes")
    @Expose
    private List<SubstitutePlayer> substitutes = null;

    /**
     * A missing tecnicos key likewise leaves this list null.
     */
    @SerializedName("tecnicos")
    @Expose
    private List<StaffMember> technicalStaff = null;

    public Boolean getOurTeam() {
        return ourTeam;
    }

    public void setSubstitutes(List<SubstitutePlayer> substitutes) {
        this.substitutes = substitutes;
    }

    public List<SubstitutePlayer> getSubstitutes() {
        return substitutes;
    }

    public List<StaffMember> getTechnicalStaff() {
        return technicalStaff;
    }

    public List<StartingPlayer> getStarters() {
        return starters;
    }

    /**
     * The prefix is Local whichever team the instance holds.
     */
    @Override
    public String toString() {
        return "Local{" +
                "ourTeam=" + ourTeam +
                ", titulares=" + starters +
                ", suplentes=" + substitutes +
                ", tecnicos=" + technicalStaff +
                '}';
    }
}
