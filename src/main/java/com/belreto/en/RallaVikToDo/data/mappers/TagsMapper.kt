/*
 * Converts QuickPass tag records into Tag models in input order, replacing a null id, expiration
 * date or status with an empty string and a null balance with 0.0.
 */
package com.belreto.en.RallaVikToDo.data.mappers

import app.feed.model.Tag
import com.belreto.en.RallaVikToDo.data.SimpleMapper
import com.belreto.en.RallaVikToDo.data.network.QuickPassResponse

class TagsMapper : SimpleMapper<List<QuickPassResponse.Tag>, List<Tag>> {

    override fun map(input: List<QuickPassResponse.Tag>): List<Tag> {
        var tags = arrayListOf<Tag>()
        input.forEach {
            tags.add(
                Tag(
                    it.qPassId ?: "",
                    it.expirationDate ?: "",
                    it.status ?: "",
                    it.balance ?: 0.0
                )
            )
        }
        return tags
    }

}
