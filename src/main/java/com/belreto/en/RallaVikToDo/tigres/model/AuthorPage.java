/*
 * Wraps a JSON page of AuthorEntry items together with a nextPageToken string. Both stay null when
 * their keys are absent, so callers must check items before iterating.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AuthorPage {

    @SerializedName("items")
    @Expose
    private ArrayList<AuthorEntry> items;

    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;

    public ArrayList<AuthorEntry> getItems() {
        return this.items;
    }

    public String getNextPageToken() {
        return this.nextPageToken;
    }

    @Override
    public String toString() {
        return "AutorNext{items=" + this.items + ", nextPageToken='" + this.nextPageToken + "'}";
    }

}
