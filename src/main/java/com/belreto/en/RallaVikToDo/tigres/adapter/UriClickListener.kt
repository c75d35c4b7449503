package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

class UriClickListener(private val context: Context, private val url: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // The fallback retries the intent in a new task, and a second failure is ignored so
            // the click cannot crash the app.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e2: Exception) {
            }
        }
    }
}
