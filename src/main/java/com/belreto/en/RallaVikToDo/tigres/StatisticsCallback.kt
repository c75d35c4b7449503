/*
 * Handles the statistics request result. The progress indicator is closed on every path, and only
 * a result that casts to StatisticsData is stored in estadisticas and drawn by setData.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.StatisticsData

class StatisticsCallback(private val activity: StatisticsActivity) : CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
        activity.cancelProgress()
    }

    override fun onFinished(o: Any?) {
        try {
            activity.cancelProgress()
            activity.estadisticas = o as StatisticsData
            activity.setData()
        } catch (e: Exception) {
            activity.cancelProgress()
        }
    }
}
