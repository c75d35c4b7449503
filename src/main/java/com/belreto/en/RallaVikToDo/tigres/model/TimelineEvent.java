/*
 * Maps one entry of a match timeline from JSON: minute values, a timestamp, a step, a player id, a
 * description, and two Boolean flags for the home and visiting side. All fields are strings or
 * boxed Booleans, so any absent key leaves null. Only description, local, min and step have
 * getters.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimelineEvent implements Serializable {


        /**
         * Both min and minute are read, from the keys min and minuto; only min has a getter.
         */
        @SerializedName("min")
        @Expose
        private String min;
        @SerializedName("fechaHora")
        @Expose
        private String dateTime;
        @SerializedName("visita")
        @Expose
        private Boolean visit;
        @SerializedName("paso")
        @Expose
        private String step;
        @SerializedName("minuto")
        @Expose
        private String minute;
        @SerializedName("idJugador")
        @Expose
        private String playerId;
        @SerializedName("descripcion")
        @Expose
        private String description;
        @SerializedName("local")
        @Expose
        private Boolean local;

        public String getDescription() {
            return description;
        }

        public Boolean getLocal() {
            return local;
        }

        public String getMin() {
            return min;
        }



    public String getStep() {
        return step;
    }

    @Override
    public String toString() {
        // Prints all eight fields, including those without getters.
        return "TimeLine{" +
                "paso='" + step + '\'' +
                ", descripcion='" + description + '\'' +
                ", minuto='" + minute + '\'' +
                ", min='" + min + '\'' +
                ", idJugador='" + playerId + '\'' +
                ", local='" + local + '\'' +
                ", visita=" + visit +
                ", fechaHora='" + dateTime + '\'' +
                '}';
    }
}
