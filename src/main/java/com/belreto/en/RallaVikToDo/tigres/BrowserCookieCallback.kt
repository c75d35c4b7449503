/*
 * Second step after TokenRequestCallback. It receives the shop cookie, closes the progress dialog
 * that the first step left open, and opens BrowserActivity with the News item's title, url, ads
 * and background plus the cookie.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.tienda.BrowserActivity

/**
 * Reads fragment and news through the parent callback's internal fields rather than holding its
 * own copies.
 */
class BrowserCookieCallback(private val parent: TokenRequestCallback) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        parent.fragment.barProgress.dialog.dismiss()
        Toast.makeText(parent.fragment.context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        parent.fragment.barProgress.dialog.dismiss()
        val cookie = result as String
        val intent = Intent(parent.fragment.context, BrowserActivity::class.java)
        intent.putExtra("titulo", parent.news.header)
        intent.putExtra("postUrl", parent.news.url)
        intent.putExtra("ads", parent.news.ads)
        intent.putExtra("background", parent.news.background)
        intent.putExtra("cookie", cookie)
        parent.fragment.startActivity(intent)
    }
}
