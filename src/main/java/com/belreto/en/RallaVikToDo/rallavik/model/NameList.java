/*
 * Gson fills names from the names key; getNames returns that list as is, or null when the key is
 * missing.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NameList {
        @SerializedName("names")
        @Expose
        private List<String> names;

        public List<String> getNames() {
                return names;
        }
}
