/*
 * Receives the sensor items fetched by SensorLookupCallback, and shows any failure message as a
 * short toast on the BusinessActivity.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi

internal class BusinessListCallback(val outer: SensorLookupCallback) : CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        // The cast throws if the result is null or not an ArrayList.
        val itemTodoList = result as ArrayList<*>
    }

    override fun onFailed(message: String?) {
        Toast.makeText(outer.activity.activity, message, Toast.LENGTH_SHORT).show()
    }
}
