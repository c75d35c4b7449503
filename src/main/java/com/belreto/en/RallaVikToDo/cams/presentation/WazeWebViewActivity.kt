/*
 * Shows a web view that loads a fixed map directions page with JavaScript and DOM storage enabled.
 * CardProgressWebClient receives the progress card from the layout and handles page loading
 * events.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.belreto.qbitsapp.todo.cams.R

class WazeWebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cams_webview)

        with(findViewById<WebView>(R.id.webview)) {
            val progress = this@WazeWebViewActivity.findViewById<CardView>(R.id.progress_bar)

            // Setting a WebChromeClient lets browser-side features such as JavaScript dialogs and
            // progress reporting be handled instead of ignored.
            webChromeClient = WebChromeClient()

            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            webViewClient = CardProgressWebClient(progress)

            loadUrl("https://www.waze.com/en/livemap/directions?latlng=25.667367828949672%2C-100.48065662384033&sms=true&utm_campaign=waze_website&utm_expid=.z8gftr2fShy0HjCgmeawNQ.1&utm_referrer=https%3A%2F%2Fwww.waze.com%2F&utm_source=waze_website")
        }
    }

    companion object Launcher
}
