/*
 * Sets up a screen with a toolbar and requests a news feed for the news id passed in the launch
 * intent. When the response arrives, it hands the data to PagerSetupRunnable on the UI thread,
 * which builds tabbed pages from it. The companion's launch method starts this screen with that
 * id.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.data.network.ApiClient
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.ThemeStyler
import com.belreto.qbitsapp.todo.cams.R
import java.util.Locale

class TarifasActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.MaterialTheme)
        setContentView(R.layout.activity_tarifas)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        with(ThemeStyler()) { setStatusBarAccent(this@TarifasActivity) }
        AppUtils2.runStartupChecks(this@TarifasActivity)

        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.title = getString(R.string.title_activity_tarifas)
        }

        // The callback may run off the main thread, so view work is posted with runOnUiThread. A
        // missing "newsId" extra is sent as an empty string.
        ApiClient.getInstance().getNewsFeed(
                Locale.getDefault().toLanguageTag(),
                30021.toString(),
                intent?.extras?.getString("newsId")?: ""
        ) { runOnUiThread(PagerSetupRunnable(this, it)) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow goes back. Every item, including Up, still falls through to the default
        // handling.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object TarifasCompanion {
        fun launch(context: Context, newsID: String) {
            with(Intent(context, TarifasActivity::class.java)) {
                putExtra("newsId", newsID)
                context.startActivity(this)
            }
        }
    }
}
