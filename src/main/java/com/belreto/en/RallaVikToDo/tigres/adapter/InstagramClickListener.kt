/*
 * Opens the Instagram profile for the current gender preference ("1" picks one account, any other
 * value the other), preferring the Instagram app and falling back to a browser link; offline it
 * shows a toast instead.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R

internal class InstagramClickListener internal constructor(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isNetworkConnected(context)) {
            val instagramProfile: String = if (AppPreferences.getTeamTigresGenero().equals("1")) "deportivoejemplo_fc" else "deportivoejemplomujeres"
            // The _u path segment is sent only to the app; the fallback below builds the URL
            // without it.
            val insta_uri: Uri = Uri.parse("http://instagram.com/_u/$instagramProfile")

            val insta_profile: Intent = Intent(Intent.ACTION_VIEW, insta_uri)

            // Pinning the package makes startActivity throw ActivityNotFoundException when the
            // Instagram app is missing, so the catch can retry with an unpinned intent that any
            // browser can handle.
            insta_profile.setPackage("com.instagram.android")

            try {
                context.startActivity(insta_profile)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://instagram.com/" + instagramProfile)))
            }
        } else {
            Toast.makeText(context, context.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }
}
