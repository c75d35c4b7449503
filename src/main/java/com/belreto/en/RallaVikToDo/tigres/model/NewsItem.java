/*
 * Holds one news entry, filled either by the ten-argument constructor or by Gson from JSON keys of
 * the same names. The constructor sets every field but parentId and icon, so those two stay null
 * unless Gson supplies them. Getters expose eight of the twelve fields; url, active, newsDate and
 * icon have none.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsItem implements Serializable {

    /**
     * Arguments are assigned to the same-named fields. newsDate is a primitive long, and the boxed
     * Integer and Boolean arguments may be null.
     */
    public NewsItem(Integer newsId, String header, String newsPic, String abstractText, String url, Boolean active, Integer placeId, Integer newsLevel, long newsDate, String ads) {
        this.newsId = newsId;
        this.header = header;
        this.newsPic = newsPic;
        this.abstractText = abstractText;
        this.url = url;
        this.active = active;
        this.placeId = placeId;
        this.newsLevel = newsLevel;
        this.newsDate = newsDate;
        this.ads = ads;
    }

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
        private Boolean active;

        @SerializedName("placeId")
        @Expose
        private Integer placeId;

        @SerializedName("newsLevel")
        @Expose
        private Integer newsLevel;

        /**
         * Primitive, so it is 0 when the JSON lacks newsDate.
         */
        @SerializedName("newsDate")
        @Expose
        private long newsDate;

        @SerializedName("parentId")
        @Expose
        private Integer parentId;

        @SerializedName("icon")
        @Expose
        private String icon;

        @SerializedName("ads")
        @Expose
        private String ads;

        public String getAbstractText() {
            return abstractText;
        }

        public String getAds() {
            return ads;
        }

        public String getHeader() {
            return header;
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

        /**
         * Returns null for any item built with the constructor, since only Gson can set parentId.
         */
        public Integer getParentId() {
            return parentId;
        }

        public Integer getPlaceId() {
            return placeId;
        }

        @Override
        public String toString() {
            // Prints every field except ads, under the label Child.
            return "Child{" +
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
                    '}';
        }
    }
