/*
 * Receives the coin screen's CloudApi result. A failure closes the progress dialog and shows s in
 * a short toast. A success fills the static prizes and rules on TigreCoinActivity, closes the
 * dialog and then calls showHistorial.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.en.RallaVikToDo.tigres.model.NewsPreview

/**
 * Splits the loaded previews into prizes and rules for the shared RewardsHolder.
 */
class TigreCoinLoadCallback(private val activity: TigreCoinActivity) : CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
        activity.barProgress.dialog.dismiss()
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(o: Any?) {

            val newsPreviews = o as ArrayList<NewsPreview>
            for (preview in newsPreviews) {
                // Headers must match exactly, and any other preview is skipped. A repeated header
                // overwrites the earlier list, and a missing header leaves the old list in place.
                if (preview.header == "Premios") {
                    TigreCoinActivity.prizes = preview.children as ArrayList<NewsItem>
                } else if (preview.header == "Reglas") {
                    TigreCoinActivity.rules = preview.children as ArrayList<NewsItem>
                }
            }

        activity.barProgress.dialog.dismiss()

        activity.showHistorial()

    }
}
