/*
 * Shows a themed screen with an ad banner and two tappable options, renew and register, each
 * handled by its own click listener that receives this activity. The "pushOrigen" extra decides
 * where back leads. When it is 0 the activity just closes, and any other value sends the user to
 * the home screen through TigresDialogs.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.squareup.picasso.Picasso

class ActivaAbonoActivity : AppCompatActivity() {

    private var adImage: ImageView? = null
    val barProgress = ProgressDialogHelper()
    /**
     * The value 0, also used when the extra is absent, means a normal back, and any non-zero value
     * routes back to home.
     */
    private var pushOrigin = 0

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
        setContentView(R.layout.activity_activa_abono)

        // Toolbar
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        toolbar.title = intent.getStringExtra("titulo")

        AppUtils2.runStartupChecks(this)

        // Push Origin
        pushOrigin = intent.getIntExtra("pushOrigen", 0)

        // Theme Background
        val fondo:  LinearLayout = findViewById(R.id.fondo)
        ThemeBackgroundHelper(toolbar, fondo, 1)

        // Ads
        adImage = findViewById(com.belreto.bsdn900wallet.R.id.top)
        val adUrl = intent.getStringExtra("ads")
        // The banner loads asynchronously from the ads URL into the top image view, with the
        // drawable below passed to the request.
        Picasso.get().load(adUrl)
            .error(R.drawable.afirme_publi)
            .into(adImage)

        // Actions
        val layoutRenovar: LinearLayout = findViewById(R.id.layoutRenovar)
        // The renew and register layouts act as buttons, each with its own listener bound to this
        // activity.
        layoutRenovar.setOnClickListener(RenovarAbonoClickListener(this))

        val layoutRegistro: LinearLayout = findViewById(R.id.layoutRegistro)
        layoutRegistro.setOnClickListener(ActivaAbonoClickListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Handle action bar item clicks here.
        if (item!!.itemId == android.R.id.home) {
            // The up arrow follows the same pushOrigin rule as the hardware back button.
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }
}
