/*
 * Read-only directory entry that Gson fills with an id, a display name, an icon reference, a
 * service type and a boolean status.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DirectoryEntry {

        @SerializedName("directoryRallavikId")
        @Expose
        private String directoryRallavikId;
        @SerializedName("displayName")
        @Expose
        private String displayName;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("serviceType")
        @Expose
        private String serviceType;
        /**
         * A primitive boolean, so a missing or null status key leaves it false; isStatus cannot
         * report an unknown state.
         */
        @SerializedName("status")
        @Expose
        private boolean status;

        public String getDirectoryRallavikId() {
                return directoryRallavikId;
        }

        public String getDisplayName() {
                return displayName;
        }

        public String getIcon() {
                return icon;
        }

        public String getServiceType() {
                return serviceType;
        }

        public boolean isStatus() {
                return status;
        }
}
