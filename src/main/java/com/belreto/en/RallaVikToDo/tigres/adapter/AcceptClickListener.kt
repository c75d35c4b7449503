/*
 * Opens a social page when the view is clicked. If the device reports a network connection, it
 * picks a page id from the stored gender preference: "1" gives one page and any other value gives
 * the other. It then tries the Facebook app and falls back to the web URL when that app is not
 * installed. Offline, it only shows a short no-internet toast.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R

internal class AcceptClickListener internal constructor(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isNetworkConnected(context)) {
            val idReference: String
            idReference = if (AppPreferences.getTeamTigresGenero().equals("1")) "deportivoejemplo" else "DeportivoEjemploMujeres"
            val facebookUrl: String = "https://www.facebook.com/$idReference"

            val facebookShortUrl: String = "fb://page/$idReference" // Short URL
            try {
                // getPackageInfo throws NameNotFoundException when the Facebook package is absent,
                // which sends control to the catch below and the plain browser URL.
                val versionCode = context.packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
                return if (versionCode >= 3002850) { //newer versions of fb app
                    val uri: Uri = Uri.parse("fb://facewebmodal/f?href=$facebookUrl")
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else { //older versions of FB app
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookShortUrl)))
                }
            } catch (e: PackageManager.NameNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl))) //normal web url
            }
        } else {
            Toast.makeText(context, context.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }
}
