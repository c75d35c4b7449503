/*
 * Turns each response into a NamedItem that carries only its header, with an empty first field and
 * 0 as the third, keeping input order.
 */
package com.belreto.en.RallaVikToDo.data.mappers

import app.feed.model.NamedItem
import com.belreto.en.RallaVikToDo.data.SimpleMapper
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse

class ChatTypesMapper : SimpleMapper<List<NewsFeedResponse>, List<NamedItem>> {

    override fun map(input: List<NewsFeedResponse>): List<NamedItem> {
        val chatTypes = arrayListOf<NamedItem>()
        input.forEach {
            chatTypes.add(NamedItem("", it.header, 0))
        }
        return chatTypes
    }

}
