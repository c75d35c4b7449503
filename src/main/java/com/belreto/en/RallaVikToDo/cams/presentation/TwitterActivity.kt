/*
 * Shows a paged, two-column grid of feed items inside a pull-to-refresh layout. onCreate builds
 * the adapter and grid, then loadPage fetches the first page with cursor "1". Each response is
 * mapped, its next page token is stored in pageCursor, and TwitterPageUpdater applies it on the UI
 * thread. TwitterRefreshListener is attached to the refresh layout and receives this activity. The
 * launch extras title, parentId and placeholder set the toolbar title, the request parameter and
 * the adapter's placeholder.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.cams.presentation.adapters.TwitterAdapter
import com.belreto.en.RallaVikToDo.data.mappers.TwitterMapper
import com.belreto.en.RallaVikToDo.data.network.ApiClient
import com.belreto.qbitsapp.todo.cams.R
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout

class TwitterActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the first request is sent.
     */
    lateinit var adapter: TwitterAdapter
    var refreshLayout: SwipyRefreshLayout? = null
    /**
     * Token for the next page to request. It starts at "1" and is replaced by each response's
     * nextPageToken.
     */
    var pageCursor: String = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.MaterialTheme)
        setContentView(R.layout.activity_twitter)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        with(supportActionBar) {
            this?.title = intent?.extras?.getString("title")
            this?.setDisplayHomeAsUpEnabled(true)
        }

        with(window) {
            // Let the app draw the system bar backgrounds in a transparent color
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            statusBarColor = ContextCompat.getColor(this@TwitterActivity, com.belreto.bsdn900wallet.R.color.transparent)
            navigationBarColor = resources.getColor(com.belreto.bsdn900wallet.R.color.transparent)
        }

        // refreshLayout stays null if the layout has no such view, because the listener is
        // attached only through a null-safe apply.
        refreshLayout = findViewById<SwipyRefreshLayout>(R.id.swipeRefresh)?.apply { setOnRefreshListener(TwitterRefreshListener(this@TwitterActivity)) }

        with(findViewById<RecyclerView>(R.id.news_recycle)) {
            val layoutManager = GridLayoutManager(this@TwitterActivity, 2,
                    GridLayoutManager.VERTICAL, false).apply {
                // Per-item span widths come from HeaderSpanSizeLookup instead of the default of
                // one span per item.
                spanSizeLookup = HeaderSpanSizeLookup()
            }

            val placeholder = intent?.extras?.getString("placeholder") ?: ""
            // The adapter starts with an empty list. The placeholder string is empty when the
            // extra is absent.
            this@TwitterActivity.adapter = TwitterAdapter(ArrayList(), placeholder)

            this.apply {
                this.layoutManager = layoutManager
                this.adapter = this@TwitterActivity.adapter
            }
        }

        loadPage(pageCursor)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    fun loadPage(pageToken: String) {
        ApiClient.getInstance().getTwitterFeed(
                30021.toString(),
                intent?.extras?.getString("parentId") ?: "",
                pageToken
        ) {
            val feed = TwitterMapper().map(it)
            // pageCursor is written on the callback thread before the UI update is posted, so the
            // next loadPage call sends the token from this response.
            pageCursor = feed.nextPageToken
            runOnUiThread(TwitterPageUpdater(this, feed))
        }
    }

    companion object TwitterCompanion {

        fun launch(context: Context, title: String, parentId: String, placeholder: String) {
            with(Intent(context, TwitterActivity::class.java)) {
                putExtra("title", title)
                putExtra("parentId", parentId)
                putExtra("placeholder", placeholder)
                context.startActivity(this)
            }
        }
    }
}
