/*
 * Opens StatisticsActivity with the statistics fetched for AlineacionActivity, along with that
 * activity's match result id and team. A server failure, a result that is not StatisticsData, or
 * an error while starting the activity each shows the same fixed toast and cancels progress.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.StatisticsData

class OpenStatisticsCallback(private val activity: AlineacionActivity) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        Toast.makeText(activity, "Estadísticas no disponible aun, intenta durante el partido.", Toast.LENGTH_SHORT).show()
        activity.cancelProgress()

    }

    override fun onFinished(result: Any?) {
        try {
            // The cast runs before progress is cancelled, so a null or non-StatisticsData result
            // goes to the catch, which cancels it.
            val data = result as StatisticsData
            activity.cancelProgress()
            val intent = Intent(activity, StatisticsActivity::class.java)
            intent.putExtra("resultadoid", activity.resultadoPartidoId)
            intent.putExtra("team", activity.ourteam)
            // putExtra needs StatisticsData to be Serializable or Parcelable.
            intent.putExtra("estadisticas", data)
            activity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(activity, "Estadísticas no disponible aun, intenta durante el partido.", Toast.LENGTH_SHORT).show()
            // When the failure came after the cast, progress was already cancelled and this call
            // repeats it.
            activity.cancelProgress()
        }

    }
}
