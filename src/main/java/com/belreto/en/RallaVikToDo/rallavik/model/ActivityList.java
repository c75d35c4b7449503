/*
 * Builds a named list attached to an activity, together with its items, for Gson to serialize
 * under the keys activityId, listId, listName and items. Both the outer class and the nested
 * ListItem are filled only through their constructors and expose no getters.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityList {

        @SerializedName("activityId")
        @Expose
        private String activityId;
        @SerializedName("listId")
        @Expose
        private String listId;
        @SerializedName("listName")
        @Expose
        private String listName;
        @SerializedName("items")
        @Expose
        List<ListItem> items;

        /**
         * Stores the caller's list reference itself, so later changes to that list show up in the
         * serialized items; a null list stays null.
         */
        public ActivityList(String activityId, String listId, String listName, List<ListItem> items) {
                this.activityId = activityId;
                this.listId = listId;
                this.listName = listName;
                this.items = items;
        }

        public static class ListItem {

                @SerializedName("itemId")
                @Expose
                private String itemId;
                @SerializedName("itemName")
                @Expose
                private String itemName;

                public ListItem(String itemId, String itemName) {
                        this.itemId = itemId;
                        this.itemName = itemName;
                }
        }
}
