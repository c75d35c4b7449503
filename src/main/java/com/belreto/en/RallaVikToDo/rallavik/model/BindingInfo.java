/*
 * Read-only holder for two values Gson fills from keys containing dots, bind.company.id and
 * bind.facturation.text; each dotted name is matched literally as one key, not as a nested object
 * path.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BindingInfo {

        @SerializedName("bind.company.id")
        @Expose
        private String bindCompanyId;

        @SerializedName("bind.facturation.text")
        @Expose
        private String bindFacturationText;

        public String getBindFacturationText() {
                return bindFacturationText;
        }

        public String getBindCompanyId() {
                return bindCompanyId;
        }
}
