/*
 * Turns one network news feed item into the Toll model via the three-way Mapper contract; only the
 * network-to-model direction builds a value.
 */
package com.belreto.en.RallaVikToDo.data.mappers

import app.feed.model.Toll
import com.belreto.en.RallaVikToDo.data.Mapper
import com.belreto.en.RallaVikToDo.data.local.NewsFeedEntity
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse

class TollMapper : Mapper<NewsFeedResponse, NewsFeedEntity, Toll> {

    /**
     * Toll is built positionally from header, abstractText, icon and template, in that order;
     * every other response field, including child entries, is dropped.
     */
    override fun mapNetworkResponseToModel(input: NewsFeedResponse): Toll {
        return Toll(
            input.header,
            input.abstractText,
            input.icon,
            input.template
        )

    }

    override fun mapToEntity(input: NewsFeedResponse):NewsFeedEntity {
        TODO("not implemented")
    }

    override fun mapEntityToModel(input: NewsFeedEntity): Toll {
        TODO("not implemented")
    }

}
