/*
 * Receives the design list, keeps it on the hoster, selects the entries for the requested zone and
 * redraws the motion view with only those entries. A result of any other type fails the cast, and
 * a failure leaves the hoster untouched.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.CollectionUtils
import com.belreto.en.RallaVikToDo.utils.IUtilList
import com.belreto.en.RallaVikToDo.waiter.model.TablePosition

class DesignListCallback
    (val hoster: DesignHoster,
     val typeId: Int) : CloudApi.ResultCallback{
    override fun onFinished(result: Any) {
        hoster.designList =  result as MutableList<TablePosition>
        var designPositions = ArrayList<TablePosition>()

        CollectionUtils.filter<TablePosition?>(
            hoster.designList,
            object : IUtilList<TablePosition?>{
                override fun apply(m: TablePosition?): Boolean {
                    // The predicate returns true for every item, so the matching designs are
                    // collected into designPositions as a side effect of the filter.
                    if ((m as TablePosition).zoneId == typeId) {
                        designPositions.add(m!!)
                    }
                    return true
                }
            })

        hoster.motionView!!.reset()
        hoster.motionView!!.clear()
        hoster.draw(designPositions)


    }

    override fun onFailed(message: String) {

    }
}
