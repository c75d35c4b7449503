/*
 * Shows one history article. The title, origin flag and banner image URL come from intent extras,
 * and the body is a JSON HistoryItem that Gson parses into a title, body text and image. Back
 * navigation depends on how the screen was opened. Each time the screen resumes it records an
 * analytics view named for the saved team genero.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.orhanobut.logger.Logger
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.model.HistoryItem
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.squareup.picasso.Picasso

class HistoriaActivity : AppCompatActivity() {

    /**
     * Banner ImageView; it is filled by Picasso from the "ads" extra.
     */
    private var topImage: ImageView? = null
    /**
     * Comes from the "pushOrigen" extra; 0 means a normal back, and any other value sends the user
     * to the home screen.
     */
    private var pushOrigin: Int = 0

    /**
     * When pushOrigin is not 0, this activity is not finished here; TigresDialogs.goToHome decides
     * where the user goes.
     */
    override fun onBackPressed() {
        if (pushOrigin == 0) {
            super.onBackPressed()
            finish()
        } else {
            TigresDialogs.goToHome(this@HistoriaActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_noticia_titulos)
        // All setup steps share one catch, so an exception at any step leaves the views that
        // follow it unset, and the activity stays open.
        try {

            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            topImage = findViewById<ImageView>(com.belreto.bsdn900wallet.R.id.top)
            setSupportActionBar(toolbar)
            AppUtils2.configureActionBar(supportActionBar)

            AppUtils2.runStartupChecks(this@HistoriaActivity)

            toolbar.title = intent.getStringExtra("titulo")
            pushOrigin = intent.getIntExtra("pushOrigen", 0)
            val layout = findViewById<LinearLayout>(R.id.fondo)
            // The helper is built only for its constructor's work; the instance is not kept.
            ThemeBackgroundHelper(toolbar, layout, 1)

            // If the download fails, the afirme_publi drawable is passed to Picasso through the
            // call below.
            val url = intent.getStringExtra("ads")
            Picasso.get().load(url)
                    .error(R.drawable.afirme_publi)
                    .into(topImage)

            val titulo = findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title)
            val img = findViewById<ImageView>(com.belreto.bsdn900wallet.R.id.image)
            val html = findViewById<TextView>(R.id.desc)

            // The "html" extra holds a JSON HistoryItem, not HTML markup; its cuerpo is shown as
            // plain text.
            val json = Gson().fromJson(intent.getStringExtra("html"), HistoryItem::class.java)

            titulo.text = json.titulo
            html.text = json.cuerpo

            // The estadio drawable shows while the image loads and also when loading fails.
            Glide.with(this@HistoriaActivity).load(json.imagen)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.estadio)
                            .error(R.drawable.estadio)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(img)


            Logger.d("JSON: " + json.toString())


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The toolbar's up arrow goes through the same back logic, including the pushOrigin check.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Genero "1" is recorded as the "Mas" screen; every other value, including an unset one, is
     * recorded as "Fem".
     */
    override fun onResume() {
        super.onResume()
        if (AppPreferences.getTeamTigresGenero().equals("1")) {
            ApplicationSingleton.getInstance().trackScreenView("32-Historia Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreenView("32-Historia Fem")
        }
    }
}
