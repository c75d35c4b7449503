/*
 * Request body that holds a place id under the "PlaceId" key, with nested types for the reply.
 * PlaceResponse carries the success flag, the message and a PlaceInfo mapped from "Detail".
 */
package com.belreto.en.RallaVikToDo.residentialareas.details;

import com.google.gson.annotations.SerializedName;

public class PlaceRequest {
    public PlaceRequest(String placeId) {
        this.placeId = placeId;
    }

    public class PlaceInfo {
        // This payload holds no readable value; the accessor always fails
        public String getValue() {
            throw null;
        }

        public PlaceInfo() {
        }
    }

    public class PlaceResponse {

        /**
         * Null when the reply has no "Detail" key.
         */
        public PlaceInfo getPlace() {
            return place;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSucceeded() {
            return succeeded;
        }

        @SerializedName("OperationSuccesful")
        private boolean succeeded;

        @SerializedName("Message")
        private String message;

        public PlaceResponse() {
        }

        @SerializedName("Detail")
        private PlaceInfo place;
    }

    /**
     * Serialised under a capitalised key, unlike the camel-case keys of OrganizationRequest.
     */
    @SerializedName("PlaceId")
    private String placeId;
}
