/*
 * Tag with id, description, status and count strings mapped by Gson, and a selected flag toggled
 * through setSelected. Status and count can be set but have no getters; count is kept as a string,
 * so a value such as "12" needs parsing before arithmetic.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

public class Tag {

        @SerializedName("tagId")
        private String tagId;
        @SerializedName("description")
        private String description;
        @SerializedName("status")
        private String status;
        @SerializedName("count")
        private String count;

        /**
         * Starts false for each new tag.
         */
        private boolean selected = false;

        public String getDescription() {
                return description;
        }

        public String getTagId() {
                return tagId;
        }

        public void setTagId(String tagId) {
                this.tagId = tagId;
        }

        public void setDescription(String description) {
                this.description = description;
        }

        public void setStatus(String status) {
                this.status = status;
        }

        public boolean isSelected() {
                return selected;
        }

        public void setSelected(boolean selected) {
                this.selected = selected;
        }

        public void setCount(String count) {
                this.count = count;
        }
}
