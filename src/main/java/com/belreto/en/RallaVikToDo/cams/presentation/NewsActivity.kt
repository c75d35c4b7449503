/*
 * Shows a vertical list of news items fetched from the network for a parent ID passed by the
 * caller. start packs title, parentId and option into the intent, and onCreate reads them back. It
 * then sets up the toolbar and transparent system bars and attaches an empty NewsAdapter. Finally
 * it requests the feed and hands each result to NewsListUpdater on the UI thread.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.cams.presentation.adapters.NewsAdapter
import com.belreto.en.RallaVikToDo.data.network.ApiClient
import com.belreto.qbitsapp.todo.cams.R
import java.util.Locale

class NewsActivity : AppCompatActivity() {

    /**
     * Holds the "option" extra read in onCreate; it is 0 when none was passed.
     */
    var option: Int = 0
    /**
     * Assigned in onCreate before the feed request starts, so it must not be read earlier.
     */
    lateinit var placeholder: TextView

    companion object {

        const val ACCIDENTS = 1
        const val NOTIFICATIONS = 2
        fun start(context: Context, title: String, parentId: String, parseInt: Int) {
            val intent = Intent(context, NewsActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("parentId", parentId)
            intent.putExtra("option", parseInt)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.MaterialTheme)
        setContentView(R.layout.activity_news)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            title = intent?.extras?.getString("title")
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Translucent status is set and then cleared right away. The net effect is that the window
        // draws the system bar backgrounds, with both bars transparent.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        val window: Window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor =
            ContextCompat.getColor(this, com.belreto.bsdn900wallet.R.color.transparent)
        window.navigationBarColor = resources.getColor(com.belreto.bsdn900wallet.R.color.transparent)

        placeholder = findViewById(R.id.text_placeholder)
        val rviewDocuments: RecyclerView = findViewById(R.id.news_recycle)
        val adapterNews = NewsAdapter()
        rviewDocuments.layoutManager = LinearLayoutManager(rviewDocuments.context, LinearLayoutManager.VERTICAL, false)
        rviewDocuments.adapter = adapterNews

        // getInt already returns 0 for a missing key, and the elvis covers a missing extras
        // bundle.
        option = intent?.extras?.getInt("option") ?: 0

        // Uses the device locale tag, e.g. "en-US", and the parentId or an empty string. The
        // result reaches the adapter through runOnUiThread, so list changes happen on the main
        // thread.
        ApiClient.getInstance().getNewsFeed(Locale.getDefault().toLanguageTag(), 30021.toString(), intent?.extras?.getString("parentId") ?: "",
            NewsLoadListener(this, adapterNews))

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts as back, and the super result is still returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
