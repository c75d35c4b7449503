/*
 * Converts a paged Twitter feed response into the TwitterFeed model. The outer map copies the page
 * token and walks the items, and two nested mappers convert each item's description and media
 * data. The nested mappers hold no state, so a new one is created for every item.
 */
package com.belreto.en.RallaVikToDo.data.mappers

import app.feed.model.Description
import app.feed.model.Data as MediaData
import app.feed.model.TwitterFeed
import app.feed.model.TwitterItem
import com.belreto.en.RallaVikToDo.data.SimpleMapper
import com.belreto.en.RallaVikToDo.data.network.TwitterFeedResponse

class TwitterMapper : SimpleMapper<TwitterFeedResponse, TwitterFeed> {

    override fun map(input: TwitterFeedResponse) =
        TwitterFeed(
            nextPageToken = input.nextPageToken,
            items = input.items.mapTo(ArrayList()) {
                TwitterItem(
                    author = it.author,
                    description = DescriptionMapper().map(it.description),
                    link = it.link,
                    publishedDate = it.publishedDate,
                    title = it.title,
                    uri = it.uri,
                    data = DataMapper().map(
                        it.data
                    )
                )
            }
        )

    class DataMapper: SimpleMapper<TwitterFeedResponse.Data, MediaData> {
        override fun map(input: TwitterFeedResponse.Data): MediaData {
            // A null text or media becomes an empty string, so the model never holds null here;
            // for example, a text-only entry with media null maps to media "".
            return MediaData(
                text = input.text ?: "",
                media = input.media ?: ""
            )
        }
    }

    class DescriptionMapper: SimpleMapper<TwitterFeedResponse.Description, Description> {
        override fun map(input: TwitterFeedResponse.Description) : Description {
            // Type and value are copied as they are, with no substitution.
            return Description(
                type = input.type,
                value = input.value
            )
        }

    }
}
