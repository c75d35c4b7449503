/*
 * Gson-mapped news item with an id, header, picture, abstract, media type, link, placement and
 * ordering numbers, a date and an icon. Only five fields have getters; the rest can be read only
 * through toString.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsContent {

    /**
     * Boxed Integer, so a missing "newsId" gives null; unboxing it into an int would throw
     * NullPointerException.
     */
    @SerializedName("newsId")
    @Expose
    private Integer newsId;
    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("newsPic")
    @Expose
    private String newsPic;
    @SerializedName("abstractText")
    @Expose
    private String abstractText;
    @SerializedName("mediaType")
    @Expose
    private String mediaType;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Like the Integer fields below, a boxed Boolean stays null when the key is absent, which is
     * distinct from false.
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
     * Unlike the boxed numbers, this primitive long reads as 0 when "newsDate" is missing, so
     * absence can't be detected.
     */
    @SerializedName("newsDate")
    @Expose
    private long newsDate;
    @SerializedName("icon")
    @Expose
    private String icon;

    public String getAbstractText() {
        return abstractText;
    }

    public String getHeader() {
        return header;
    }

    public long getNewsDate() {
        return newsDate;
    }

    public Integer getNewsId() {
        return newsId;
    }

    public String getNewsPic() {
        return newsPic;
    }

    /**
     * The label is Content rather than NewsContent. Every field is printed, including those with
     * no getter.
     */
    @Override
    public String toString() {
        return "Content{" +
                "newsId=" + newsId +
                ", header='" + header + '\'' +
                ", newsPic='" + newsPic + '\'' +
                ", abstractText='" + abstractText + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", url='" + url + '\'' +
                ", active=" + active +
                ", placeId=" + placeId +
                ", newsLevel=" + newsLevel +
                ", newsOrder=" + newsOrder +
                ", parentId=" + parentId +
                ", newsDate=" + newsDate +
                ", icon='" + icon + '\'' +
                '}';
    }
}
