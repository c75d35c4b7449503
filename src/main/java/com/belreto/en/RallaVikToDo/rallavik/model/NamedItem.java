/*
 * Serializable wrapper for a single name that Gson reads from the name key, null when the key is
 * absent.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NamedItem implements Serializable {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
                return name;
        }
}
