/*
 * Maps a JSON reply whose data holds a list of tickets, each with an id, a key, and a section, row
 * and seat. Ticket also carries a selected flag with no @SerializedName or @Expose, held in memory
 * and changed through setSelected.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TicketResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private ArrayList<Ticket> data;

    public ArrayList<Ticket> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }


    /**
     * Static nested, so Gson or a caller can create it without an enclosing TicketResponse.
     */
    public static class Ticket{

        @SerializedName("abonoId")
        @Expose
        private Integer abonoId;

        @SerializedName("clave")
        @Expose
        private String key;

        @SerializedName("seccion")
        @Expose
        private String section;

        @SerializedName("fila")
        @Expose
        private String row;

        @SerializedName("asiento")
        @Expose
        private String seat;

        /**
         * Starts false on each new Ticket, because the implicit no-argument constructor runs this
         * initializer.
         */
        private boolean selected = false;

        public Integer getAbonoId() {
            return abonoId;
        }

        public String getSeat() {
            return seat;
        }

        public String getKey() {
            return key;
        }

        public String getRow() {
            return row;
        }

        public String getSection() {
            return section;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
