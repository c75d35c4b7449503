/*
 * Builds a vote body of three strings, jid, newsId and parentId, through the constructor only; no
 * setter changes them afterwards. newsId and parentId are Strings here, while NewsItem holds the
 * same-named values as Integers.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vote {

    @SerializedName("jid")
    @Expose
    private String jid;

    @SerializedName("newsId")
    @Expose
    private String newsId;

    @SerializedName("parentId")
    @Expose
    private String parentId;

    public Vote(String jid, String newsId, String parentId) {
        this.jid = jid;
        this.newsId = newsId;
        this.parentId = parentId;
    }

    @Override
    public String toString() {
        return "Vote{" +
                "jid='" + jid + '\'' +
                ", newsId='" + newsId + '\'' +
                ", parentId='" + parentId + '\'' +
                '}';
    }
}
