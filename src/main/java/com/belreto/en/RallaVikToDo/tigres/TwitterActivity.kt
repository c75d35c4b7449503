/*
 * Shows a two-column grid of entries fetched page by page from CloudApi's "twitter" news type,
 * with an ad image and a backdrop loaded through Glide. onCreate shows a progress dialog and
 * starts the first request with the page token in contador, then wires the swipe refresh layout.
 * Each successful reply merges new entries into the shared list, stores the next page token,
 * rebuilds the adapter and grid, and stops both the progress dialog and the refresh spinner. Back
 * navigation depends on pushOrigen, read from the launching intent.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.adapter.TwitterAdapter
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
import kotlinx.android.synthetic.main.layout_twitter_widget.*

class TwitterActivity : AppCompatActivity() {

    // Shown before the first request and dismissed by both the failure and success paths of
    // getDataNext.
    private var barProgress = ProgressDialogHelper()
    private var mSwipeRefreshLayout: SwipyRefreshLayout? = null
    // Accumulates entries across all pages; an entry the list already contains (by equals) is not
    // added a second time.
    private var list: ArrayList<AuthorEntry> = ArrayList()
    // Page token sent with the next request; it starts at "1" and falls back to "1" when the
    // server returns an empty token.
    @JvmField var contador = "1"

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun getDataNext(count: String) {
        CloudApi.getInstance().getNewsByType(count, "twitter", object : CloudApi.ResultCallback {
            // The list and contador stay unchanged, so a retry sends the same token again.
            override fun onFailed(message: String?) {
                barProgress.getDialog().dismiss()
                mSwipeRefreshLayout!!.isRefreshing = false
                Toast.makeText(this@TwitterActivity, message, Toast.LENGTH_SHORT).show()
            }

            override fun onFinished(result: Any?) {
                val myNews = result as AuthorPage?
                if (myNews!=null) {

                    // The server's next page token replaces the one just used.
                    contador = myNews.nextPageToken?.toString() ?: ""


                    for (news in myNews.items) {
                        if (!list.contains(news))
                            list.add(news)
                    }

                    // A new adapter over the whole list and a fresh layout manager are attached on
                    // every reply, so the grid starts again at the top; the scroll below restores
                    // a position.
                    var adapter = TwitterAdapter(list, this@TwitterActivity)

                    reclycle_items.setHasFixedSize(true)

                    val gridLayoutManager = GridLayoutManager(this@TwitterActivity, 2)
                    // The span lookup decides, per position, whether an item takes one column or
                    // both.
                    gridLayoutManager.spanSizeLookup = TwitterSpanSizeLookup()

                    reclycle_items.layoutManager = gridLayoutManager
                    reclycle_items.adapter = adapter

                    if (contador == null || contador.isEmpty()) {
                        contador = "1"
                    }


                    // Later pages scroll to list.size - 21: with 40 merged entries the view jumps
                    // to position 19; with 15 entries the result is negative, so it goes to 0.
                    if (count != "1") {
                        var numberToScroll = list.size - 21

                        if (numberToScroll > 0) {
                            reclycle_items.scrollToPosition(numberToScroll)
                        } else {
                            reclycle_items.scrollToPosition(0)
                        }

                    }

                    dismissAll()
                } else {
                    dismissAll()
                }
            }
        })
    }

    fun dismissAll() {
        barProgress.getDialog().dismiss()
        mSwipeRefreshLayout!!.isRefreshing = false
    }

    // Taken from the "pushOrigen" intent extra, defaulting to 0; any non-zero value makes back
    // navigation go to home instead of closing.
    var pushOrigen = 0

    override fun onBackPressed() {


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

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val top = findViewById<ImageView>(com.belreto.bsdn900wallet.R.id.top)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        AppUtils2.runStartupChecks(this)
        // The title, ad URL and backdrop URL all come from intent extras.
        toolbar.title =  intent.getStringExtra("titulo")
        val url_ad =  intent.getStringExtra("ads")
        val back =  intent.getStringExtra("background")
        pushOrigen = intent.getIntExtra("pushOrigen", 0)

        // The helper instance is not kept.
        ThemeBackgroundHelper(toolbar, 1)

        barProgress.show(this, false)

        // contador is still "1" here, so the first page is requested.
        getDataNext(contador)

        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh)
        mSwipeRefreshLayout!!.setOnRefreshListener(TwitterSwipeRefreshListener(this))

        mSwipeRefreshLayout!!.setColorSchemeResources(com.belreto.bsdn900wallet.R.color.yellow,
                com.belreto.bsdn900wallet.R.color.blue
        )
        // The same drawable is used both while loading and on failure, for the ad and for the
        // backdrop.
        Glide.with(this).load(url_ad).apply(RequestOptions().placeholder(R.drawable.afirme_publi).error(R.drawable.afirme_publi)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(top!!)
        Glide.with(this).load(back).apply(RequestOptions().placeholder(R.drawable.estadio).error(R.drawable.estadio)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(image!!)


    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's home arrow goes through onBackPressed, so the pushOrigen rule applies to
        // it too.
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The screen name sent to tracking depends on the stored genero value: "1" selects one
        // name, and any other value selects the other.
        if (AppPreferences.getTeamTigresGenero() == "1")
            ApplicationSingleton.getInstance().trackScreen("24-Noticias Mas")
        else
            ApplicationSingleton.getInstance().trackScreen("24-Noticias Fem")
    }
}
