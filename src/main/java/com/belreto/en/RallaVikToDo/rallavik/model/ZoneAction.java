/*
 * Zone action read by Gson with a description, an int id and, under zoneOption, a list of further
 * ZoneAction entries, so the data forms a tree of any depth. Where the zoneOption key is absent,
 * the list is null.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneAction {
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("zoneActionId")
        @Expose
        private int zoneActionId;
        @SerializedName("zoneOption")
        @Expose
        private List<ZoneAction> zoneOption = null;

        public String getDescription() {
                return description;
        }

        public int getZoneActionId() {
                return zoneActionId;
        }

        public List<ZoneAction> getZoneOption() {
                return zoneOption;
        }
}
