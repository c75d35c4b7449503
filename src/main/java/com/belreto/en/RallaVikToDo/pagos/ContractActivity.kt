/*
 * Shows an HTML contract, passed in the "codigoHtml" intent extra, in a WebView with JavaScript
 * enabled. It then hands this activity to the accept and cancel button listeners, which act on the
 * user's choice.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.belreto.qbitsapp.todo.cams.R

class ContractActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract)
        val codigoHtml = intent.getStringExtra("codigoHtml")
        val mywebview = findViewById<View>(R.id.webContract) as WebView
        val webSettings = mywebview.settings
        webSettings.javaScriptEnabled = true
        // The base and history URLs are empty, and the content is read as UTF-8 HTML.
        mywebview.loadDataWithBaseURL("", codigoHtml, "text/html", "UTF-8", "")
        findViewById<Button>(R.id.btAceptar).setOnClickListener(ContractAcceptListener(this))
        findViewById<Button>(R.id.btCancel).setOnClickListener(ContractCancelListener(this))
    }
}
