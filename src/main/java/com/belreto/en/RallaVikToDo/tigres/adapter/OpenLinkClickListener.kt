package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import kotlin.jvm.internal.Ref

internal class OpenLinkClickListener(private val context: Context,
                                     private val url: Ref.ObjectRef<String>) :
    View.OnClickListener {

    /**
     * The url is read through the Ref when clicked, so a change to its element before the click is
     * used. The fallback retries in a new task, and a second failure is ignored.
     */
    override fun onClick(v: View?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.element)))
        } catch (e: Exception) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.element)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e2: Exception) {
            }
        }
    }
}
