/*
 * Shows a two-column grid of entries fetched page by page from CloudApi.getAuthorPage with the
 * "youtube" source, under a banner and a themed background taken from intent extras. onCreate
 * opens a progress dialog and requests the first page with contador still empty. Each successful
 * callback stores the next-page token in contador, merges new entries into the shared list,
 * rebinds the grid and closes both the dialog and the refresh spinner. Back and up navigation
 * depend on pushOrigen.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.ids.ViewIds
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.adapter.TigreTvAdapter
import com.belreto.en.RallaVikToDo.tigres.model.AuthorEntry
import com.belreto.en.RallaVikToDo.tigres.model.AuthorPage
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import common.internal.logging.Logger2

class TigreTvActivity : AppCompatActivity() {
    /**
     * Holds every entry loaded so far across pages; the same instance is handed to each new
     * adapter.
     */
    private var list: ArrayList<AuthorEntry> = ArrayList()
    private var mSwipeRefreshLayout: SwipyRefreshLayout? = null
    private var barProgress = ProgressDialogHelper()
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Banner URL from the "ads" extra, loaded into top and passed to every adapter.
     */
    var ads: String = ""
    private var top: ImageView? = null
    /**
     * Read from the "pushOrigen" extra; 0, the default when absent, means ordinary back
     * navigation.
     */
    var pushOrigen = 0
    /**
     * Token for the next request; empty at first, then replaced by each page's nextPageToken.
     */
    @JvmField var contador = ""
    fun getDataNext(count: String) {
        val tigreVioService = CloudApi.getInstance()
        // Both the failure and success paths end in dismissAll, so the dialog and spinner stop
        // either way.
        tigreVioService.getAuthorPage(count, "youtube", object : CloudApi.ResultCallback {
            override fun onFailed(message: String?) {
                dismissAll()
                Toast.makeText(this@TigreTvActivity, message, Toast.LENGTH_SHORT).show()
            }

            override fun onFinished(result: Any?) {
                val page = result as AuthorPage?
                if (page != null) {
                    contador = page.nextPageToken?.toString() ?: ""
                    // Only entries not already present are appended, judged by AuthorEntry
                    // equality through contains, so a page loaded twice adds nothing new.
                    for (h in page.items) {
                        if (!list.contains(h)) {
                            list.add(h)
                        }
                    }
                    Logger2.log("Corderus: $contador $list")
                    // A fresh adapter and layout manager are installed on every load, which puts
                    // the grid back at the top; the scroll below moves it again.
                    val adapter = TigreTvAdapter(list, ads, this@TigreTvActivity)
                    findViewById<RecyclerView>(ViewIds.reclycle_items).setHasFixedSize(true)

                    val manager = GridLayoutManager(this@TigreTvActivity, 2)
                    manager.spanSizeLookup = TigreTvSpanSizeLookup()
                    findViewById<RecyclerView>(ViewIds.reclycle_items).layoutManager = manager
                    findViewById<RecyclerView>(ViewIds.reclycle_items)!!.adapter = adapter
                    if (contador.isEmpty()) {
                        contador = ""
                    }
                    // On later pages, scroll back near where the newly loaded items begin
                    if (count != "1") {
                        // Example: with 45 entries after the load, k is 24 and the grid jumps
                        // there; with 15 entries k is -6, so it goes to position 0.
                        val k = list.size - 20 - 1
                        if (k > 0) {
                            findViewById<RecyclerView>(ViewIds.reclycle_items).scrollToPosition(k)
                        } else {
                            findViewById<RecyclerView>(ViewIds.reclycle_items).scrollToPosition(0)
                        }
                    }

                    dismissAll()
                } else {
                    dismissAll()
                }
            }
        })
    }

    /**
     * dismissAll asserts mSwipeRefreshLayout is non-null, and onCreate assigns that field only
     * after it starts the first request.
     */
    fun dismissAll() {
        barProgress.dialog.dismiss()
        mSwipeRefreshLayout!!.setRefreshing(false)
    }

    override fun onBackPressed() {
        // Zero pops this screen as usual; any other value skips super and goes to the home screen
        // through TigresDialogs.goToHome.
        if (pushOrigen == 0) {
            super.onBackPressed()
            finish()
        } else {
            TigresDialogs.goToHome(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_twitter_widget)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        top = findViewById(com.belreto.bsdn900wallet.R.id.top)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)

        AppUtils2.runStartupChecks(this)

        toolbar.setTitle(intent.getStringExtra("titulo"))

        pushOrigen = intent.getIntExtra("pushOrigen", 0)

        val fondo = findViewById(R.id.fondo) as LinearLayout
        ThemeBackgroundHelper(toolbar, fondo, 1)

        ads = intent.getStringExtra("ads")

        // The dialog is shown before the request so that dismissAll has one to close.
        barProgress.show(this, false)
        getDataNext(contador)
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh)
        mSwipeRefreshLayout!!.setOnRefreshListener(TigreSwipeRefreshListener(this@TigreTvActivity))
        // The afirme_publi drawable shows while loading and if loading fails.
        Glide.with(this).load(ads)
                .apply(RequestOptions()
                        .placeholder(R.drawable.afirme_publi)
                        .error(R.drawable.afirme_publi)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(top!!)

        var background = intent.getStringExtra("background")
        Glide.with(this).load(background)
                .apply(RequestOptions()
                        .placeholder(R.drawable.fondo_tigres_partidos)
                        .error(R.drawable.fondo_tigres_partidos)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(findViewById<ImageView>(ViewIds.image)!!)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId

        // The up button goes through onBackPressed, so the pushOrigen rule applies to it as well.
        if (id == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }
}
