/*
 * Defines the Room row stored in news_feed for each feed item, keyed by uuid. parentId may be
 * null, and newsDate is kept as a Long.
 */
package com.belreto.en.RallaVikToDo.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "news_feed")
data class NewsFeedEntity(
    @PrimaryKey val uuid: String,
    val newsId: Int,
    val header: String,
    val mediaType: String,
    val abstractText: String,
    val url: String,
    val icon: String,
    val ads: String,
    val background: String,
    val active: Boolean,
    val placeId: Int,
    val newsLevel: Int,
    val newsOrder: Int,
    val parentId: Int?,
    val template: String,
    val newsDate: Long
)
