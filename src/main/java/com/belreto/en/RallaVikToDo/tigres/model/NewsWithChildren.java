/*
 * News entry that carries a list of NewsItem children under the children key. It also holds the
 * header, picture, media, placement, order, parent and date fields found on a flat entry. Only the
 * id, header and children have getters; the remaining fields appear only in toString.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsWithChildren {

    @SerializedName("newsId")
    @Expose
    private Integer newsId;

    @SerializedName("header")
    @Expose
    private String header;

    @SerializedName("newsPic")
    @Expose
    private String newsPic;

    @SerializedName("mediaType")
    @Expose
    private String mediaType;

    @SerializedName("abstractText")
    @Expose
    private String abstractText;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * This is a boxed Boolean, so a missing key stays null. News keeps active as a primitive
     * instead.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;

    @SerializedName("placeId")
    @Expose
    private Integer placeId;

    @SerializedName("newsLevel")
    @Expose
    private Integer newsLevel;

    @SerializedName("newsOrder")
    @Expose
    private Integer newsOrder;

    @SerializedName("parentId")
    @Expose
    private Integer parentId;

    /**
     * This is a primitive long, so a missing key gives 0.
     */
    @SerializedName("newsDate")
    @Expose
    private long newsDate;

    /**
     * A missing or null children key leaves this null, so callers must check before iterating.
     */
    @SerializedName("children")
    @Expose
    private List<NewsItem> children = null;

    public List<NewsItem> getChildren() {
        return children;
    }

    public String getHeader() {
        return header;
    }

    public Integer getNewsId() {
        return newsId;
    }

    /**
     * The printed prefix is ListPlayersArray, so logs show that label for these objects rather
     * than the class name.
     */
    @Override
    public String toString() {
        return "ListPlayersArray{" +
                "newsId=" + newsId +
                ", header='" + header + '\'' +
                ", newsPic='" + newsPic + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", abstractText='" + abstractText + '\'' +
                ", url='" + url + '\'' +
                ", active=" + active +
                ", placeId=" + placeId +
                ", newsLevel=" + newsLevel +
                ", newsOrder=" + newsOrder +
                ", parentId=" + parentId +
                ", newsDate=" + newsDate +
                ", children=" + children +
                '}';
    }
}
