/*
 * Plays a single video in a YuuPlayer, taking its id from the "postUrl" extra, with play, pause
 * and fullscreen buttons and an ad image loaded by Glide. onCreate stores the parsed id in
 * videoid, which onConfigurationChanged later reads to open YuuPlayerFullscreen when the device
 * turns to landscape. The player follows the activity lifecycle: onPause pauses it and onDestroy
 * releases it, both assuming onCreate already assigned youtubePlayerView. onResume sends a screen
 * name chosen by the stored gender preference.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.orhanobut.logger.Logger
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.tienda.YuuPlayer
import com.belreto.en.RallaVikToDo.tigres.tienda.YuuPlayerFullscreen
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics

class TigrePlayerTvActivity : AppCompatActivity() {
    private var firebaseAnalytics: FirebaseAnalytics? = null
    var top: ImageView? = null

    var youtubePlayerView: YuuPlayer? = null
    /**
     * Empty until onCreate parses the id; the landscape path reuses it.
     */
    var videoid = ""

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The framework calls this only for configuration changes the activity declares it handles
     * itself; otherwise the activity is recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val promociones = findViewById<View>(R.id.publicidad)
        val orientation = newConfig.orientation
        // Each switch to landscape hides the ad block and starts a new fullscreen activity;
        // portrait only shows the ad block again.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            promociones.visibility = View.GONE
            //FULL SCREEN
            val intent = Intent(this, YuuPlayerFullscreen::class.java)
            intent.putExtra(YuuPlayerFullscreen.EXTRA_VIDEO_ID, videoid)
            intent.putExtra(YuuPlayerFullscreen.EXTRA_MODE, "small")
            startActivity(intent)

            //NORMAL SCREEN
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            promociones.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_twitter_horizontal_video)

        top = findViewById(com.belreto.bsdn900wallet.R.id.top)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        AppUtils2.configureActionBar(supportActionBar)

        AppUtils2.runStartupChecks(this)

        toolbar.title = "VIDEO"

        ThemeBackgroundHelper(toolbar, 1)

        //MOSTRAR EL TITULO
        val titulo = findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title)
        val extrasTitle = intent
        titulo.text = extrasTitle.getStringExtra("titulo")

        // PLAYER INIT
        youtubePlayerView = findViewById<View>(R.id.mainYuuPlayer) as YuuPlayer

        // VIDEO ID
        val extras = intent
        val postUrl = extras.getStringExtra("postUrl")
        // A postUrl such as "watch?v=abc123&t=5" gives ["watch?v=abc123&t=5", "abc123"], so index 1
        // is the id; only the text after the first "=" and before any "&" is used, and a URL with
        // no "=" is taken whole.
        val vId = listOf(postUrl, postUrl.substringAfter("=").substringBefore("&"))
        Logger.d("ID: $vId")

        // The same trimmed id goes to the field, the player property and setVideo.
        videoid = vId[1].trim()
        youtubePlayerView!!.videoId = vId[1].trim()
        youtubePlayerView!!.setVideo(vId[1].trim())

        youtubePlayerView!!.setOnClickListener(PlayerClickListener(this@TigrePlayerTvActivity))

        val play = findViewById<ImageView>(R.id.play)
        play.setOnClickListener(PlayerPlayClickListener(this))

        val pause = findViewById<ImageView>(R.id.pause)
        pause.setOnClickListener(PauseClickListener(this))

        val full = findViewById<ImageView>(R.id.full)
        full.setOnClickListener {
            // Locks this activity to landscape, then opens the fullscreen player with the same id
            // and "small" mode as the rotation path.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val intent = Intent(this@TigrePlayerTvActivity, YuuPlayerFullscreen::class.java)
            intent.putExtra(YuuPlayerFullscreen.EXTRA_VIDEO_ID, vId[1].trim())
            intent.putExtra(YuuPlayerFullscreen.EXTRA_MODE, "small")
            startActivity(intent)
        }

        val urlAds = intent.getStringExtra("ads")
        // Placeholder and error share one drawable, so a slow or failed ad load shows the same
        // picture.
        val options: RequestOptions =
            RequestOptions().placeholder(R.drawable.estadio)
                .error(R.drawable.estadio)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        // top!! requires the layout to contain the top view.
        Glide.with(this).load(urlAds).apply(options).into(top!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the activity ends; !! throws if onCreate never assigned it.
        youtubePlayerView!!.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            // Home closes the screen directly without going through onBackPressed.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the activity leaves the foreground.
        youtubePlayerView!!.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // Any value other than "1" is tracked as the women's channel.
        if (AppPreferences.getTeamTigresGenero() == "1") {
            ApplicationSingleton.getInstance().trackScreen("30-Canal Tigre Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreen("30-Canal Tigre Fem")
        }
    }
}
