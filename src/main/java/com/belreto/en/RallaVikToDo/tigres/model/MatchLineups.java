/*
 * Pairs the home and visiting team line-ups of a match, read from the JSON keys local and
 * visitante. The home side is typed TeamLineup and the visitor TeamSquad, so the two getters
 * return different types. Both start null, and the setters replace them by reference.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchLineups implements Serializable {


    @SerializedName("local")
    @Expose
    private TeamLineup local = null;

    @SerializedName("visitante")
    @Expose
    private TeamSquad visitor = null;

    public void setLocal(TeamLineup local) {
        this.local = local;
    }

    public TeamLineup getLocal() {
        return local;
    }

    public TeamSquad getVisitor() {
        return visitor;
    }

    @Override
    public String toString() {
        return "Alineacion{" +
                "local=" + local +
                ", visitante=" + visitor +
                '}';
    }

    public void setVisitor(TeamSquad visitor) {
        this.visitor = visitor;
    }
}
