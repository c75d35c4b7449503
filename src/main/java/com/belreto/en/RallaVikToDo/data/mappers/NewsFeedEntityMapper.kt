/*
 * Converts a flat list of feed responses into Room entities or NewsFeed models, and converts
 * stored entities back into models. Each method maps item by item in input order. Nested childs
 * are not visited, so only top-level items are converted.
 */
package com.belreto.en.RallaVikToDo.data.mappers

import app.feed.model.NewsFeed
import com.belreto.en.RallaVikToDo.data.Mapper
import com.belreto.en.RallaVikToDo.data.local.NewsFeedEntity
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse

class NewsFeedEntityMapper : Mapper<List<NewsFeedResponse>, List<NewsFeedEntity>, List<NewsFeed>> {

    /**
     * Builds models from stored rows; uuid, icon, ads, active and parentId stay in the entity
     * only.
     */
    override fun mapEntityToModel(input: List<NewsFeedEntity>): List<NewsFeed> {
        val output = arrayListOf<NewsFeed>()
        input.forEach {
            output.add(
                NewsFeed(
                    newsId = it.newsId,
                    placeId = it.placeId,
                    newsLevel = it.newsLevel,
                    newsOrder = it.newsOrder,
                    title = it.header,
                    content = it.abstractText,
                    contentType = it.mediaType,
                    date = it.newsDate,
                    url = it.url,
                    background = it.background,
                    newsPic = it.background,
                    template = it.template
                )
            )
        }
        return output
    }

    /**
     * Goes straight from response to model without a database step; NewsFeedRepository uses this
     * to produce the list it passes to its callback.
     */
    override fun mapNetworkResponseToModel(input: List<NewsFeedResponse>): List<NewsFeed> {
        val output = arrayListOf<NewsFeed>()
        input.forEach {
            output.add(
                NewsFeed(
                    newsId = it.newsId,
                    placeId = it.placeId,
                    newsLevel = it.newsLevel,
                    newsOrder = it.newsOrder,
                    title = it.header,
                    content = it.abstractText,
                    contentType = it.mediaType,
                    date = it.newsDate,
                    url = it.url,
                    background = it.background,
                    newsPic = it.newsPic,
                    template = it.template
                )
            )
        }
        return output
    }

    /**
     * Produces the rows that NewsFeedRepository inserts; newsPic and childs are not stored.
     */
    override fun mapToEntity(input: List<NewsFeedResponse>): List<NewsFeedEntity> {
        val output = arrayListOf<NewsFeedEntity>()
        input.forEach {
            output.add(
                NewsFeedEntity(
                    uuid = it.uuid ?: "",
                    newsId = it.newsId,
                    placeId = it.placeId,
                    newsLevel = it.newsLevel,
                    newsOrder = it.newsOrder,
                    header = it.header,
                    abstractText = it.abstractText,
                    mediaType = it.mediaType,
                    newsDate = it.newsDate,
                    url = it.url,
                    background = it.background,
                    template = it.template,
                    icon = it.icon,
                    ads = it.ads,
                    active = it.active,
                    parentId = it.parentId
                )
            )
        }
        return output
    }

}
