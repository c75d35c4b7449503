/*
 * One news entry as delivered in JSON: header, picture, abstract, link, active flag, placement
 * numbers, date, icon, parent, order, ads, background and media type. One constructor sets only
 * the id and leaves every other field at its default; the other sets every field. Getters expose
 * only some fields; placeId, newsDate, parentId and newsOrder can be read only through toString.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class News {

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

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("active")
    @Expose
    private boolean active;

    @SerializedName("placeId")
    @Expose
    private Integer placeId;

    @SerializedName("newsLevel")
    @Expose
    private Integer newsLevel;

    /**
     * Stored as a long, not a string, so a missing key leaves it at 0. This class does not fix the
     * unit.
     */
    @SerializedName("newsDate")
    @Expose
    private long newsDate;

    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * The field is a boxed Integer, but the full constructor takes a primitive int for it, so a
     * value set that way is never null.
     */
    @SerializedName("parentId")
    @Expose
    private Integer parentId;

    /**
     * This is a primitive int, so a missing key gives 0 rather than null.
     */
    @SerializedName("newsOrder")
    @Expose
    private int newsOrder;

    @SerializedName("ads")
    @Expose
    private String ads;

    @SerializedName("background")
    @Expose
    private String background;

    @SerializedName("mediaType")
    @Expose
    private String mediaType;

    /**
     * Leaves active false, newsDate and newsOrder at 0, and every other field null.
     */
    public News(Integer newsId) {
        this.newsId = newsId;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public boolean getActive() {
        return active;
    }

    public String getAds() {
        return ads;
    }

    public String getBackground() {
        return background;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getHeader() {
        return header;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getNewsId() {
        return newsId;
    }

    public Integer getNewsLevel() {
        return newsLevel;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public String getUrl() {
        return url;
    }

    /**
     * active arrives as a Boolean and is unboxed into the primitive field, so a null argument
     * throws NullPointerException. parentId goes the other way and is boxed from an int.
     */
    public News(Integer newsId, String header, String newsPic, String abstractText,
                String url, Boolean active, Integer placeId, Integer newsLevel, long newsDate,
                String icon, int parentId, int newsOrder, String ads, String background, String mediaType) {

        this.newsId = newsId;
        this.header = header;
        this.newsPic = newsPic;
        this.abstractText = abstractText;
        this.url = url;
        this.active = active;
        this.placeId = placeId;
        this.newsLevel = newsLevel;
        this.newsDate = newsDate;
        this.icon = icon;
        this.parentId = parentId;
        this.newsOrder = newsOrder;
        this.ads = ads;
        this.background = background;
        this.mediaType = mediaType;
    }

    /**
     * Prints the media type under the label contentType instead of its JSON key mediaType, and
     * prints parentId before icon.
     */
    @Override
    public String toString() {
        return "News{" +
                "newsId=" + newsId +
                ", header='" + header + '\'' +
                ", newsPic='" + newsPic + '\'' +
                ", abstractText='" + abstractText + '\'' +
                ", url='" + url + '\'' +
                ", active=" + active +
                ", placeId=" + placeId +
                ", newsLevel=" + newsLevel +
                ", newsDate=" + newsDate +
                ", parentId=" + parentId +
                ", icon='" + icon + '\'' +
                ", newsOrder=" + newsOrder +
                ", ads='" + ads + '\'' +
                ", background='" + background + '\'' +
                ", contentType='" + mediaType + '\'' +
                '}';
    }
}
