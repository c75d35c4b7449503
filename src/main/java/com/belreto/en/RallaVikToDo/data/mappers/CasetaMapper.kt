/*
 * Walks a feed response tree depth-first and builds booths with their tolls, choosing what to add
 * from each node's template. Results accumulate in the booths field, which map returns.
 */
package com.belreto.en.RallaVikToDo.data.mappers

import app.feed.model.Booth
import app.feed.model.Toll
import com.belreto.en.RallaVikToDo.data.SimpleMapper
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse

class CasetaMapper : SimpleMapper<NewsFeedResponse, List<Booth>> {

    /**
     * Kept across calls, so a second map on the same instance appends to and returns the same
     * list.
     */
    val booths = arrayListOf<Booth>()

    override fun map(input: NewsFeedResponse): List<Booth> {
        mapNewsFeedItem(input)
        return booths
    }

    fun mapNewsFeedItem(
        input: NewsFeedResponse
    ) {
        input.childs?.forEach {
            // Takes tolls from the node's children and grandchildren in visit order; for example,
            // children t1 (with child t1a) and t2 give t1, t1a, t2.
            if (it.template == "CASETA") {
                val tollList = arrayListOf<Toll>()
                it.childs?.forEach {
                    tollList.add(
                        Toll(it.header, it.abstractText, it.icon, it.template)
                    )
                    it.childs?.forEach {
                        tollList.add(
                            Toll(it.header, it.abstractText, it.icon, it.template)
                        )
                    }
                }
                booths.add(
                    Booth(it.header, tollList)
                )
            } else if (it.template == "INFOGRAFIA") {
                // Appends to every booth collected so far: a DESCRIPTION toll holding the parent's
                // abstractText, then this node, then its children.
                booths.forEach { booth ->
                    booth.tramos.add(Toll(input.abstractText, "", "","DESCRIPTION"))
                    booth.tramos.add(Toll(it.header, it.abstractText, it.icon,it.template))
                    it.childs?.forEach {
                        booth.tramos.add(Toll(it.header, it.abstractText, it.icon,it.template))
                    }
                }
            } else if(it.template == "GENERAL")
            {
                var tollList = ArrayList<Toll>()
                tollList.add(Toll(it.header,"",it.url,it.template))
                booths.add(
                    Booth(it.header, tollList)
                )
            }

            // Recurses into every child whatever its template, so nested CASETA nodes also become
            // booths.
            mapNewsFeedItem(it)
        }
    }

}
