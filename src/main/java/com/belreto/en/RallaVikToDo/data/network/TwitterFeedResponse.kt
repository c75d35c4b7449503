/*
 * Models one page of a feed as a next-page token plus a list of items. Each item carries text
 * metadata, two Long timestamps, and nested Description and Data objects.
 */
package com.belreto.en.RallaVikToDo.data.network

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class TwitterFeedResponse {

    /**
     * Starts as "1", and items starts as an empty list, so a new instance never holds a null token
     * or list.
     */
    @SerializedName("nextPageToken")
    var nextPageToken: String = "1"

    @SerializedName("items")
    var items: ArrayList<Item> = ArrayList()

    /**
     * Description and data have no defaults, so Kotlin code building an Item must supply both.
     */
    @Keep
    data class Item(
        @SerializedName("author")
        var author: String = "",
        @SerializedName("comments")
        var comments: String = "",
        @SerializedName("description")
        var description: Description,
        @SerializedName("link")
        var link: String = "",
        @SerializedName("publishedDate")
        var publishedDate: Long = 0,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("updatedDate")
        var updatedDate: Long = 0,
        @SerializedName("uri")
        var uri: String = "",
        @SerializedName("data")
        var data: Data
    )

    @Keep
    inner class Data {
        // @Expose matters only when Gson is built to exclude fields without it; otherwise these
        // fields map like any others.
        @Expose
        @SerializedName("text")
        var text: String? = ""

        @Expose
        @SerializedName("media")
        var media: String? = ""
    }

    @Keep
    inner class Description {
        @Expose
        @SerializedName("type")
        var type: String = ""

        @Expose
        @SerializedName("value")
        var value: String = ""
    }
}
