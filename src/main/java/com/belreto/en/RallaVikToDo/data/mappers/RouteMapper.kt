/*
 * Turns one feed response into itineraries: each direct child becomes an Itinerary named by its
 * header, and each of that child's own children becomes a Destination.
 */
package com.belreto.en.RallaVikToDo.data.mappers

import app.feed.model.Destination
import app.feed.model.Itinerary
import com.belreto.en.RallaVikToDo.data.Mapper
import com.belreto.en.RallaVikToDo.data.local.NewsFeedEntity
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse

class RouteMapper : Mapper<NewsFeedResponse, NewsFeedEntity, List<Itinerary>> {

    override fun mapToEntity(input: NewsFeedResponse): NewsFeedEntity {
        TODO("not implemented")
    }

    override fun mapEntityToModel(input: NewsFeedEntity): List<Itinerary> {
        TODO("not implemented")
    }

    override fun mapNetworkResponseToModel(input: NewsFeedResponse): List<Itinerary> {
        val routeList = arrayListOf<Itinerary>()
        input.childs?.forEach {
            val childRoutes = arrayListOf<Destination>()
            // Destinations take header, abstractText and url. Deeper levels are ignored, and a
            // null childs at either level leaves that list empty.
            it.childs?.forEach {
                childRoutes.add(Destination(it.header, it.abstractText, it.url))
            }
            routeList.add(Itinerary(it.header, childRoutes))
        }
        return routeList
    }

}
