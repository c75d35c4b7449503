/*
 * Unwraps a JSON object whose content key holds a list of ReservationInfo; getContent returns null
 * when that key is absent.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentResponse {

        @SerializedName("content")
        @Expose
        private List<ReservationInfo> content = null;

        public List<ReservationInfo> getContent() {
                return content;
        }
}
