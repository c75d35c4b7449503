/*
 * Receives the reply to the sensor-item request made by SensorPayClickListener; a failure shows
 * its message as a short toast on the activity reached through the listener's owner chain.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi

class AutopistaListCallback internal constructor(
    internal val owner: SensorPayClickListener
) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        Toast.makeText(
            owner.owner.outer.activity,
            errorMessage,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onFinished(result: Any?) {
        val items = result as ArrayList<*>
    }
}
