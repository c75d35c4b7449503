/*
 * Maps one feed response to the News items listed directly under it, using each child's header,
 * abstractText and newsDate.
 */
package com.belreto.en.RallaVikToDo.data.mappers

import app.feed.model.News
import com.belreto.en.RallaVikToDo.data.Mapper
import com.belreto.en.RallaVikToDo.data.local.NewsFeedEntity
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse

class NewsMapper : Mapper<NewsFeedResponse, NewsFeedEntity, List<News>> {

    override fun mapToEntity(input: NewsFeedResponse): NewsFeedEntity {
        TODO("not implemented")
    }

    override fun mapEntityToModel(input: NewsFeedEntity): List<News> {
        TODO("not implemented")
    }

    override fun mapNetworkResponseToModel(input: NewsFeedResponse): List<News> {
        val newsList = arrayListOf<News>()
        // Only one level is read: grandchildren are ignored, and a null childs gives an empty
        // list.
        input.childs?.forEach {
            newsList.add(
                News(
                    it.header,
                    it.abstractText,
                    it.newsDate
                )
            )
        }
        return newsList
    }

}
