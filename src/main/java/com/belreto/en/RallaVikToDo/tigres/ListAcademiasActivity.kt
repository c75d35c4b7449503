/*
 * Shows the academies that belong to the parent code passed in the intent, under a banner and a
 * header background whose image URLs also come from intent extras. onCreate sets up the toolbar
 * and theme, shows the progress dialog, then asks CloudApi for the academies of the "padre" code.
 * The result goes to an AcademiasResultCallback that is also given the "ads" URL. Back and the
 * toolbar up arrow depend on pushOrigen: 0 gives a normal back, any other value sends the user
 * home through TigresDialogs. Each onResume records a screen name chosen by the stored gender
 * preference.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.adapter.AcademiaListAdapter
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics

class ListAcademiasActivity : AppCompatActivity() {
    var barProgress = ProgressDialogHelper()
    var adapter: AcademiaListAdapter? = null
    /**
     * Read from the "pushOrigen" extra. The value 0, which is also the default when the extra is
     * missing, makes Back finish normally. Any other value routes Back to the home screen.
     */
    var pushOrigen:Int = 0
    /**
     * Banner image view. It receives the "ads" image, with afirme_publi shown while loading and
     * when loading fails.
     */
    var top:ImageView? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onBackPressed() {
        if (pushOrigen == 0) {
            super.onBackPressed()
            finish()
        } else {
            TigresDialogs.goToHome(this@ListAcademiasActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_list_academias)

        // All setup runs inside one try block. A missing "padre" extra, a non-numeric code or a
        // missing view throws here. The exception is printed and every step after it is skipped,
        // so the screen can end up only partly set up.
        try {
            val toolbar =  findViewById<Toolbar>(R.id.toolbar)
            top = findViewById(com.belreto.bsdn900wallet.R.id.top)
            setSupportActionBar(toolbar)
            AppUtils2.configureActionBar(supportActionBar)
            AppUtils2.runStartupChecks(this)
            toolbar.title = intent.getStringExtra("titulo")
            val layout = findViewById<LinearLayout>(R.id.fondo)

            ThemeBackgroundHelper(toolbar, layout, 1)


            val codigo = intent.getStringExtra("padre")
            val stringExtra = intent.getStringExtra("background")
            var add = intent.getStringExtra("ads")


            pushOrigen = intent.getIntExtra("pushOrigen", 0)

            // The code is parsed as an Int, so "12" requests the academies of parent 12. A null
            // code throws NullPointerException and "abc" throws NumberFormatException, and both
            // are caught below.
            val padre = codigo!!.toInt()

            // The dialog goes up before the request is sent, so it covers the whole wait.
            barProgress.show(this, false)

            CloudApi.getInstance().getInfoNewsAllAcademias(
                padre,
                AcademiasResultCallback(this, add)
            )

            Glide.with(this@ListAcademiasActivity)
                .load(add)
                .apply(RequestOptions()
                    .placeholder(R.drawable.afirme_publi)
                    .error(R.drawable.afirme_publi)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(top!!)

            // Header background from the "background" URL, with the estadio drawable as
            // placeholder and error image.
            Glide.with(this)
                .load(stringExtra)
                .apply(RequestOptions()
                    .placeholder(R.drawable.estadio)
                    .error(R.drawable.estadio)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(findViewById<ImageView>(R.id.image)!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPressed so it follows the same pushOrigen rule.
        if (menuItem.itemId == android.R.id.home) {
            this.onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        // Only "1" selects the male screen name; any other value, including null, records the
        // female one.
        if (AppPreferences.getTeamTigresGenero() == "1") {
            ApplicationSingleton.getInstance().trackScreen("33-Academias Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreen("33-Academias Fem")
        }
    }

}
