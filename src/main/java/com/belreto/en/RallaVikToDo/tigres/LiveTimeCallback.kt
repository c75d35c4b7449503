/*
 * Opens SequenceActivity with the match summary fetched for AlineacionActivity, passing along that
 * activity's match result id and team. A server failure and an unusable result both end in the
 * same fixed toast and a progress cancel.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.MatchSummary

class LiveTimeCallback(private val activity: AlineacionActivity) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        Toast.makeText(activity, "Minuto a minuto no disponible aun, intenta durante el partido.", Toast.LENGTH_SHORT).show()
        activity.cancelProgress()

    }

    override fun onFinished(result: Any?) {
        try {
            // This runs before the cast, so on a bad result cancelProgress is called a second time
            // in the catch.
            activity.cancelProgress()
            // A null or non-MatchSummary result throws here and lands in the catch, which shows the
            // failure message again.
            val summary = result as MatchSummary

            val intent = Intent(activity, SequenceActivity::class.java)
            intent.putExtra("resultadoid", activity.resultadoPartidoId)
            intent.putExtra("team", activity.ourteam)
            // putExtra needs MatchSummary to be Serializable or Parcelable.
            intent.putExtra("time", summary)
            activity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(activity, "Minuto a minuto no disponible aun, intenta durante el partido.", Toast.LENGTH_SHORT).show()
            activity.cancelProgress()
        }

    }
}
