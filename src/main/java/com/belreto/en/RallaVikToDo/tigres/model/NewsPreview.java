/*
 * Read-only preview of a news item: header, picture, abstract, link and a nested list of NewsItem
 * children. All fields are nullable and are filled only by deserialization or reflection.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class NewsPreview {

    @SerializedName("header")
    @Expose
    @Nullable
    private String header;

    @SerializedName("newsPic")
    @Expose
    @Nullable
    private String newsPic;

    @SerializedName("abstractText")
    @Expose
    @Nullable
    private String abstractText;

    @SerializedName("url")
    @Expose
    @Nullable
    private String url;

    /**
     * The wildcard lets this field hold a list of any NewsItem subtype.
     */
    @SerializedName("children")
    @Expose
    @Nullable
    private List<? extends NewsItem> children;

    @Nullable
    public final String getAbstractText() {
        return this.abstractText;
    }

    /**
     * The cast is unchecked and returns the stored list itself, not a copy, so changes made
     * through the result alter this preview.
     */
    @Nullable
    public final List<NewsItem> getChildren() {
        return (List<NewsItem>) this.children;
    }

    @Nullable
    public final String getHeader() {
        return this.header;
    }

    @Nullable
    public final String getNewsPic() {
        return this.newsPic;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }
}
