/*
 * Stores the fetched table information on the hoster first, then asks it to load the design
 * identified by designKey and designIndex; failures are ignored.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.interiordesign.model.Table

class TableInfoCallback
(val hoster: DesignHoster, val designKey:String, val designIndex:Int) :CloudApi.ResultCallback{
    override fun onFinished(result: Any) {
        hoster.tableInfoList =  result as List<Table>
        hoster.getDesign(designKey, designIndex)

    }

    override fun onFailed(message: String) {

    }
}
