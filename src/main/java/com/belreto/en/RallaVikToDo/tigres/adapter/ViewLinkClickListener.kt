/*
 * Opens url with an ACTION_VIEW intent when the attached view is tapped, using the stored context
 * to start the handling activity.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

internal class ViewLinkClickListener(private val context: Context,
                                     private val url: String?) :
    View.OnClickListener {

    /**
     * The fallback retries in a new task, and a second failure is ignored.
     */
    override fun onClick(v: View?) {
        try {
            // The first attempt adds no flags. If startActivity throws, for example from a context
            // that is not an Activity, the catch retries with FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e2: Exception) {
            }
        }
    }
}
