/*
 * Shows player groups fetched from CloudApi as one flat scrolling list. onCreate reads the intent
 * extras, shows the progress dialog and asks getInfoPlayer for the groups under the "parent"
 * extra. The callback filters those groups by the team preference, flattens them into NewsItem
 * rows, installs a PlayerPositionAdapter and dismisses the dialog. The ad and background images
 * load through Picasso at the same time, without waiting for the request. When the screen was
 * opened with a non-zero "pushOrigen" extra, back navigation leads home instead of simply closing.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.adapter.PlayerPositionAdapter
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.en.RallaVikToDo.tigres.model.NewsWithChildren
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.squareup.picasso.Picasso

class PlayersPositionActivity : AppCompatActivity() {

    /**
     * Receives the image loaded from the "ads" extra URL.
     */
    private var topImage: ImageView? = null

    /**
     * Receives the image loaded from the "background" extra URL.
     */
    private var image: ImageView? = null

    private var recycler: RecyclerView? = null

    private var barProgress = ProgressDialogHelper()

    /**
     * Copied from the "pushOrigen" extra in onCreate; 0 means a plain finish on back, any other
     * value means going home.
     */
    private var pushOrigin = 0

    /**
     * The async callback reaches the list through this getter; it returns null until onCreate
     * assigns the view.
     */
    fun getRecyclerView(): RecyclerView? {
        return recycler
    }

    fun getBarProgress(): ProgressDialogHelper {
        return barProgress
    }

    /**
     * A zero pushOrigin finishes normally; any other value routes to TigresDialogs.goToHome and
     * does not call the default back handling.
     */
    override fun onBackPressed() {
        if (pushOrigin == 0) {
            super.onBackPressed()
            finish()
        } else {
            TigresDialogs.goToHome(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_player_pos)

        val toolbar = findViewById(R.id.toolbar) as Toolbar

        topImage = findViewById(com.belreto.bsdn900wallet.R.id.top) as ImageView

        image = findViewById(com.belreto.bsdn900wallet.R.id.image) as ImageView

        recycler = findViewById(R.id.reclycle) as RecyclerView

        setSupportActionBar(toolbar)

        AppUtils2.configureActionBar(supportActionBar)

        AppUtils2.runStartupChecks(this)

        toolbar.title = intent.getStringExtra("titulo")

        val ads = intent.getStringExtra("ads")

        val background = intent.getStringExtra("background")

        pushOrigin = intent.getIntExtra("pushOrigen", 0)

        val layout = findViewById(R.id.fondo) as LinearLayout

        ThemeBackgroundHelper(toolbar, layout, 1)

        // Shown before the request starts; both the failure and the success callback dismiss it,
        // so it stays up until one of them runs.
        barProgress.show(this, false)

        val parent = intent.getStringExtra("parent")

        val cloudApi = CloudApi.getInstance()

        // Rows are built only once this callback fires; until then the RecyclerView has no layout
        // manager and no adapter.
        cloudApi.getInfoPlayer(parent, object : CloudApi.ResultCallback {
            override fun onFailed(message: String?) {
                barProgress.getDialog().dismiss()
                Toast.makeText(this@PlayersPositionActivity, message, Toast.LENGTH_SHORT).show()
            }

            override fun onFinished(result: Any?) {
                // The result is assumed to be a list of NewsWithChildren; any other type fails
                // here with a cast exception.
                val resultList = result as List<NewsWithChildren>

                val items = ArrayList<NewsItem>()

                // Each matching group adds a header row followed by its players
                for (statusResponse in resultList) {
                    // The preference is read again for every group. The value "1" keeps only ids
                    // 64 to 67, and every other value keeps only ids 68 to 71.
                    if (AppPreferences.getTeamTigresGenero() == "1") {
                        if (statusResponse.getNewsId() == 64
                                || statusResponse.getNewsId() == 65
                                || statusResponse.getNewsId() == 66
                                || statusResponse.getNewsId() == 67) {

                            // The header row takes its text from the group and fixed values for
                            // every other field. For example, group 64 with 3 children followed by
                            // group 65 with 2 children gives 7 rows: header, 3 players, header, 2
                            // players.
                            items.add(NewsItem(1, statusResponse.getHeader(), "", "",
                                    "", false, -9999, 1, 1, ""))

                            for (playerInfo in statusResponse.getChildren()) {
                                items.add(playerInfo)
                            }
                        }
                    } else {
                        if (statusResponse.getNewsId() == 68
                                || statusResponse.getNewsId() == 69
                                || statusResponse.getNewsId() == 70
                                || statusResponse.getNewsId() == 71) {

                            items.add(NewsItem(1, statusResponse.getHeader(), "", "",
                                    "", false, -9999, 1, 1, ""))

                            for (playerInfo in statusResponse.getChildren()) {
                                items.add(playerInfo)
                            }
                        }
                    }

                }

                // The layout manager is attached here rather than in onCreate, so it is set only
                // when data arrives.
                getRecyclerView()!!.layoutManager = LinearLayoutManager(this@PlayersPositionActivity,
                        RecyclerView.VERTICAL, false)

                getRecyclerView()!!.setHasFixedSize(true)

                // The ads URL is passed to the adapter as well as to the top image.
                val adapter = PlayerPositionAdapter(items, this@PlayersPositionActivity,
                        ads!!)
                getRecyclerView()!!.adapter = adapter

                barProgress.getDialog().dismiss()
            }
        })

        Picasso.get().load(ads).error(R.drawable.afirme_publi).into(topImage)

        Picasso.get().load(background).error(R.drawable.estadio).into(image)
    }

    /**
     * The home arrow goes through onBackPressed so the pushOrigin rule applies, and the super
     * result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The screen name is tracked on every resume, and the label depends on the team preference at
     * that moment.
     */
    override fun onResume() {
        super.onResume()
        if(AppPreferences.getTeamTigresGenero()=="1"){
            ApplicationSingleton.getInstance().trackScreen("25-Nuestro Equipo Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreen("25-Nuestro Equipo Fem")
        }
    }
}
