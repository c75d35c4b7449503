/*
 * Maps one item of an author listing from JSON. Gson fills nine fields: seven nullable references
 * and two long timestamps. The getters expose five of them. AuthorPage holds these entries in its
 * items list.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthorEntry {

    @SerializedName("data")
    @Expose
    @Nullable
    private TextMedia data;

    @SerializedName("link")
    @Expose
    @Nullable
    private String link;

    @SerializedName("author")
    @Expose
    @Nullable
    private String author;

    @SerializedName("comments")
    @Expose
    @Nullable
    private String comments;

    @SerializedName("description")
    @Expose
    @Nullable
    private Description description;

    /**
     * A primitive long, so an absent publishedDate key leaves 0 rather than null, and callers
     * cannot tell a missing date from the value 0.
     */
    @SerializedName("publishedDate")
    @Expose
    private long publishedDate;

    @SerializedName("title")
    @Expose
    @Nullable
    private String title;

    /**
     * Like publishedDate, this is 0 when the key is absent, and it has no getter.
     */
    @SerializedName("updatedDate")
    @Expose
    private long updatedDate;

    @SerializedName("uri")
    @Expose
    @Nullable
    private String uri;

    @Nullable
    public final TextMedia getData() {
        return this.data;
    }

    @Nullable
    public final String getLink() {
        return this.link;
    }

    public final long getPublishedDate() {
        return this.publishedDate;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getUri() {
        return this.uri;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints every field except data; nullable fields show as the text null.
        return "Autor{author='" + this.author + "', comments='" + this.comments + "', description=" + this.description + ", link='" + this.link + "', publishedDate=" + this.publishedDate + ", title='" + this.title + "', updatedDate=" + this.updatedDate + ", uri='" + this.uri + "'}";
    }

}
