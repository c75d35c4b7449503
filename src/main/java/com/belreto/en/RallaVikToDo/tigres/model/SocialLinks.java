/*
 * Holds the Twitter and Instagram values that Player nests under its social key. Both are plain
 * strings from JSON with a getter each, and either is null when its key is missing.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialLinks {

    @SerializedName("twitter")
    @Expose
    private String twitter;
    @SerializedName("instagram")
    @Expose
    private String instagram;

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    @Override
    public String toString() {
        return "Social{" +
                "twitter='" + twitter + '\'' +
                ", instagram='" + instagram + '\'' +
                '}';
    }
}
