/*
 * Opens the Twitter profile for the current gender preference ("1" picks one handle, any other
 * value the other) with an https link for whatever app handles it; offline it shows a toast
 * instead.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R

internal class TwitterClickListener internal constructor(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isNetworkConnected(context)) {
            val twitterHandle: String = if (AppPreferences.getTeamTigresGenero().equals("1")) "DeportivoEjemplo" else "EjemploMujeres"
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$twitterHandle")))
            } catch (e: Exception) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$twitterHandle")))
            }
        } else {
            Toast.makeText(context, context.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }
}
