/*
 * Holds one recorded action of an activity as a flat set of strings that Gson maps to and from
 * JSON keys of the same names. Every value, including coordinates, timestamps and the synced flag,
 * is kept as a String, so callers convert numbers and booleans to text before calling the setters.
 * Only actionId has a getter; the other fields can be set from Java but not read back.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityAction {
        @SerializedName("actionId")
        @Expose
        private String actionId;

        @SerializedName("activityId")
        @Expose
        private String activityId;
        /**
         * Latitude is held as text, so Gson writes it as a quoted JSON string, for example "19.43"
         * rather than 19.43.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("formattedAddress")
        @Expose
        private String formattedAddress;
        /**
         * A numeric-looking time value carried as a String; it is emitted quoted, and any
         * arithmetic on it needs parsing first.
         */
        @SerializedName("updatedAtTimeIntervalSince1970")
        @Expose
        private String updatedAtTimeIntervalSince1970;
        /**
         * A String rather than a boolean, so it keeps whatever text the setter receives, such as
         * "true" or "1", with no conversion here.
         */
        @SerializedName("synced")
        @Expose
        private String synced;
        @SerializedName("timeStamp")
        @Expose
        private String timeStamp;
        @SerializedName("updatedAt")
        @Expose
        private String updatedAt;
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("userId")
        @Expose
        private String userId;
        @SerializedName("uuid")
        @Expose
        private String uuid;
        @SerializedName("actionType")
        @Expose
        private String actionType;

        /**
         * The single getter in the class, which makes actionId the one value readable from Java
         * without reflection.
         */
        public String getActionId() {
                return actionId;
        }

        public void setActionType(String actionType) {
                this.actionType = actionType;
        }

        public void setActivityId(String activityId) {
                this.activityId = activityId;
        }

        public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
        }

        public void setFormattedAddress(String formattedAddress) {
                this.formattedAddress = formattedAddress;
        }

        public void setLatitude(String latitude) {
                this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
                this.longitude = longitude;
        }

        public void setSynced(String synced) {
                this.synced = synced;
        }

        public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
        }

        public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
        }

        public void setUpdatedAtTimeIntervalSince1970(String updatedAtTimeIntervalSince1970) {
                this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
        }

        public void setUserId(String userId) {
                this.userId = userId;
        }

        public void setUuid(String uuid) {
                this.uuid = uuid;
        }

        public void setActionId(String actionId) {
                this.actionId = actionId;
        }
}
