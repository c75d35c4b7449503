/*
 * Copies each incident Detail's uuid, name and priority into a NamedItem, keeping input order; an
 * empty input yields an empty list.
 */
package com.belreto.en.RallaVikToDo.data.mappers

import app.feed.model.NamedItem
import com.belreto.en.RallaVikToDo.data.SimpleMapper
import com.belreto.en.RallaVikToDo.data.network.IncidentsServiceResponse

class IncidentsMapper : SimpleMapper<List<IncidentsServiceResponse.Detail>, List<NamedItem>> {

    override fun map(input: List<IncidentsServiceResponse.Detail>): List<NamedItem> {
        val incidentsTypes = arrayListOf<NamedItem>()
        input.forEach {
            incidentsTypes.add(NamedItem(it.uuid, it.name, it.priority))
        }
        return incidentsTypes
    }

}
