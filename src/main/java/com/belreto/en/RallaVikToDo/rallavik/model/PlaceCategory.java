/*
 * Read-only category entry that Gson fills with id, display name, icon and banner strings and a
 * hasChildren flag.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceCategory {

        @SerializedName("categoryId")
        @Expose
        private String categoryId;
        @SerializedName("displayName")
        @Expose
        private String displayName;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("banner")
        @Expose
        private String banner;
        /**
         * A primitive boolean: a missing key reads as false, which isHasChildren cannot tell apart
         * from an explicit false.
         */
        @SerializedName("hasChildren")
        @Expose
        private boolean hasChildren;

        public String getBanner() {
                return banner;
        }

        public String getCategoryId() {
                return categoryId;
        }

        public String getDisplayName() {
                return displayName;
        }

        public String getIcon() {
                return icon;
        }

        public boolean isHasChildren() {
                return hasChildren;
        }
}
