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
            // The fallback retries the identical intent, so a second failure is thrown from the
            // catch block.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlRef.element)))
        } catch (e: Exception) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlRef.element)))
        }
    }
}
