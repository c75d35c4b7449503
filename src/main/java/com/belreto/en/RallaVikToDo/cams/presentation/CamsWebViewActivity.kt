/*
 * Opens a web page in a WebView, started through start with the address in the "url" extra.
 * onCreate reads that extra back under the same key, turns on JavaScript and DOM storage, and
 * gives the progress card to CardVisibilityWebClient before loading.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.belreto.qbitsapp.todo.cams.R

class CamsWebViewActivity : AppCompatActivity() {

    companion object CamsWebViewCompanion{
        fun start(context: Context, url: String) {
            val intent = Intent(context, CamsWebViewActivity::class.java)
            // The "url" key must match the one read in onCreate, or the page address is lost.
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cams_webview)

        val webView: WebView = findViewById(R.id.webview)
        val progressBar: CardView = findViewById(R.id.progress_bar)
        webView.webChromeClient = WebChromeClient()
        webView.settings.javaScriptEnabled = true
        // DOM storage lets the loaded page use localStorage and sessionStorage.
        webView.settings.domStorageEnabled = true
        webView.webViewClient = CardVisibilityWebClient(progressBar)

        val url = intent.getStringExtra("url")
        webView.loadUrl(url)
    }
}
