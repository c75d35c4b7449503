/*
 * Holds one team's side of a line-up: a flag for whether it is our team, and three lists of
 * starters, substitutes and coaching staff, filled by Gson or the setters. Each setter stores the
 * given list reference and each getter returns the stored list itself, so changes made through
 * either are seen by every holder. All three lists start null.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamSquad implements Serializable {

        /**
         * Boxed, so it may be null as well as true or false.
         */
        @SerializedName("ourTeam")
        @Expose
        private Boolean ourTeam;

        /**
         * Starters use StartingPlayer, while coaches use StaffMember. These are different
         * types, so the lists cannot be swapped.
         */
        @SerializedName("titulares")
        @Expose
        private List<StartingPlayer> starters = null;

        @SerializedName("suplentes")
        @Expose
        private List<SubstitutePlayer> substitutes = null;

        @SerializedName("tecnicos")
        @Expose
        private List<StaffMember> coaches = null;

        public void setOurTeam(Boolean ourTeam) {
            this.ourTeam = ourTeam;
        }

        public void setCoaches(List<StaffMember> coaches) {
            this.coaches = coaches;
        }

        public void setStarters(List<StartingPlayer> starters) {
            this.starters = starters;
        }

        public Boolean getOurTeam() {
            return ourTeam;
        }

        public List<SubstitutePlayer> getSubstitutes() {
            return substitutes;
        }

        public List<StaffMember> getCoaches() {
            return coaches;
        }

        public List<StartingPlayer> getStarters() {
            return starters;
        }

        @Override
        public String toString() {
            // Prints under the label Local with the JSON key names; each list shows through its
            // own toString, or as null.
            return "Local{" +
                    "ourTeam=" + ourTeam +
                    ", titulares=" + starters +
                    ", suplentes=" + substitutes +
                    ", tecnicos=" + coaches +
                    '}';
        }

        public void setSubstitutes(List<SubstitutePlayer> substitutes) {
            this.substitutes = substitutes;
        }
    }
