/*
 * Gson model of one news feed entry. The child field holds nested entries of the same type, so a
 * reply forms a tree of any depth. parentId and uuid are the only nullable scalar fields.
 */
package com.belreto.en.RallaVikToDo.data.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewsFeedResponse(
    @SerializedName("newsId") val newsId: Int,
    @SerializedName("header") val header: String,
    @SerializedName("newsPic") val newsPic: String,
    @SerializedName("mediaType") val mediaType: String,
    @SerializedName("abstractText") val abstractText: String,
    @SerializedName("url") val url: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("ads") val ads: String,
    @SerializedName("background") val background: String,
    @SerializedName("active") val active: Boolean,
    @SerializedName("placeId") val placeId: Int,
    @SerializedName("newsLevel") val newsLevel: Int,
    @SerializedName("newsOrder") val newsOrder: Int ,
    @SerializedName("parentId") val parentId: Int?,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("template") val template: String,
    @SerializedName("newsDate") val newsDate: Long,
    @SerializedName("child") val childs : List<NewsFeedResponse>?
) {
    /**
     * select is declared in the body, so the data class equals, hashCode, copy and toString ignore
     * it, and every instance built through the constructor, including copies, starts with false.
     */
    var select: Boolean = false
}
