/*
 * Request body for a plates lookup, with an organization id and a plates string serialised as
 * organizationId and Placas. The nested PlatesResponse reads the reply's success flag and message
 * and maps "Detail" to a PlatesInfo, whose one string comes from "Value".
 */
package com.belreto.en.RallaVikToDo.residentialareas.details;

import com.google.gson.annotations.SerializedName;

public class PlatesRequest {
    public PlatesRequest(long organizationId, String plates) {
        this.organizationId = organizationId;
        this.plates = plates;
    }

    public class PlatesInfo {
        public String getValue() {
            return value;
        }

        @SerializedName("Value")
        private String value;

        public PlatesInfo() {
        }
    }

    /**
     * Reply to a plates lookup. Its "Detail" maps to a PlatesInfo.
     */
    public class PlatesResponse {

        /**
         * Null when the reply has no "Detail" key.
         */
        public PlatesInfo getInfo() {
            return info;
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

        public PlatesResponse() {
        }

        @SerializedName("Detail")
        private PlatesInfo info;
    }

    @SerializedName("organizationId")
    private long organizationId;

    /**
     * The JSON key is "Placas", which differs from the Java field name, so renaming the field does
     * not change the payload.
     */
    @SerializedName("Placas")
    private String plates;
}
