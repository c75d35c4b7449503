/*
 * Gson response model: an envelope with version, statusCode and a data list of NewsItem records,
 * each mapping PascalCase JSON keys such as "NewsId" and "Header" to camelCase read-only
 * properties. Every property is nullable and starts as null, so a key missing from the JSON stays
 * null and does not cause an error.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewsResponse {
    @SerializedName("version")
    @Expose
    val version: Int? = null

    @SerializedName("statusCode")
    @Expose
    val statusCode: Int? = null

    /**
     * Null when "data" is absent, which is different from an empty list when the key holds [].
     */
    @SerializedName("data")
    @Expose
    val data: ArrayList<NewsItem>? = null

    class NewsItem {
        @SerializedName("NewsId")
        @Expose
        val newsId: Int? = null

        @SerializedName("Header")
        @Expose
        val header: String? = null

        @SerializedName("NewsPic")
        @Expose
        val newsPic: String? = null

        @SerializedName("AbstractText")
        @Expose
        val abstractText: String? = null

        /**
         * Boolean?, so a missing "Active" key reads as null, not false.
         */
        @SerializedName("Active")
        @Expose
        val active: Boolean? = null

        @SerializedName("ParentId")
        @Expose
        val parentId: Int? = null

        @SerializedName("NewsOrder")
        @Expose
        val newsOrder: Int? = null

        @SerializedName("PlaceId")
        @Expose
        val placeId: Int? = null

        @SerializedName("NewsDate")
        @Expose
        val newsDate: Long? = null

        @SerializedName("Url")
        @Expose
        val url: String? = null

        @SerializedName("NewsLevel")
        @Expose
        val newsLevel: Int? = null

        @SerializedName("Icon")
        @Expose
        val icon: String? = null

        @SerializedName("Background")
        @Expose
        val background: String? = null

        @SerializedName("Ads")
        @Expose
        val ads: String? = null

        @SerializedName("MediaType")
        @Expose
        val mediaType: String? = null
    }
}
