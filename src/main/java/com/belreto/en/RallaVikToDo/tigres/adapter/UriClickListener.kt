package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The URL is read from the ref at click time, so a value written after construction is the one
 * opened.
 */
class UriClickListener(private val context: Context, private val urlRef: Ref.ObjectRef<String>) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // The fallback retries the intent in a new task, and a second failure is ignored so
            // the click cannot crash the app.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlRef.element)))
        } catch (e: Exception) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlRef.element)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e2: Exception) {
            }
        }
    }
}
