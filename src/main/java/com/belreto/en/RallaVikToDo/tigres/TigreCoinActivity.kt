/*
 * Shows a coin screen with three tabs (history, prizes, rules) swapped inside one container, plus
 * an ad image and a background picked from a stored gender preference. onCreate reads the intent
 * extras, wires each tab button to its listener, shows the progress dialog and then asks CloudApi
 * for the coin detail, passing a TigreCoinLoadCallback that holds this activity. pushOrigin is set
 * in onCreate and read later by onBackPressed to choose the exit route. The companion lists are
 * static, so they are shared with any code in the process that reads them.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.fragments.HistorialCoinFragment
import com.belreto.en.RallaVikToDo.tigres.fragments.PremiosCoinFragment
import com.belreto.en.RallaVikToDo.tigres.fragments.ReglasCoinFragment
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.squareup.picasso.Picasso

class TigreCoinActivity : AppCompatActivity() {
    var historialButton: Button? = null
    var premiosButton: Button? = null
    var reglasButton: Button? = null

    private var pushOrigin = 0
    private var top: ImageView? = null
    val barProgress = ProgressDialogHelper()

    /**
     * Builds a new fragment on each call and replaces whatever sits in fragmentCoins, so only one
     * tab lives in the container; commit schedules the swap rather than running it at once.
     */
    fun showHistorial(){
        val fragment = HistorialCoinFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragmentCoins, fragment)
        fragmentTransaction.commit()
    }

    fun showPremios(){
        val fragment = PremiosCoinFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragmentCoins, fragment)
        fragmentTransaction.commit()
    }

    fun showReglas(){
        val fragment = ReglasCoinFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragmentCoins, fragment)
        fragmentTransaction.commit()
    }

    /**
     * pushOrigin is 0 when the extra was missing, giving normal back behaviour; any other value
     * sends the user home through TigresDialogs instead.
     */
    override fun onBackPressed() {
        if(pushOrigin==0){
            super.onBackPressed()
            finish()
        }else{
            TigresDialogs.goToHome(this@TigreCoinActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tigre_coin)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        AppUtils2.configureActionBar(supportActionBar)

        //extraer el titulo que se envia desde el intent
        val titulo = intent.getStringExtra("titulo")
        // A missing "titulo" extra gives a null title, so the toolbar shows none.
        toolbar.title = titulo

        AppUtils2.runStartupChecks(this)

        //recuperar el id del tigrecoin
        val idCoin = intent.getIntExtra("parentId",0)

        //obtener el layout de la imagen (LinearLayout)
        val linearLayout = findViewById<LinearLayout>(R.id.fondo)

        // Built only for its effect on the toolbar and background; the instance is not kept.
        ThemeBackgroundHelper(toolbar, linearLayout,1)

        val pushOrigen = intent.getIntExtra("pushOrigen", 0)
        // Copied into the field so onBackPressed can read it after onCreate returns.
        pushOrigin = pushOrigen

        /*PUBLICIDAD*/
        //obtener la referencia del top del layout
        top = findViewById(com.belreto.bsdn900wallet.R.id.top)

        //CONFIGURAR LA IMAGEN DE FONDO SI SE DETECTA QUE ES UN USUARIO VARONIL O FEMENIL
        if (AppPreferences.getTeamTigresGenero() == "1") {
            // Only "1" and "2" change the background; any other stored value keeps the layout's
            // own.
            linearLayout.setBackgroundResource(R.drawable.coin_varonil)
        } else if (AppPreferences.getTeamTigresGenero() == "2") {
            linearLayout.setBackgroundResource(R.drawable.coin_femenil)
        }

        //CONFIGURACION DE LOS BOTONES
        historialButton = findViewById(R.id.btHistorial)
        premiosButton = findViewById(R.id.btPremios)
        reglasButton = findViewById(R.id.btReglas)

        // The !! throws if the layout lacks any of the three button ids.
        historialButton!!.setOnClickListener(
            TigreCoinTabOneClickListener(this@TigreCoinActivity)
        )
        premiosButton!!.setOnClickListener(
            TigreCoinTabTwoClickListener(this@TigreCoinActivity)
        )
        reglasButton!!.setOnClickListener(
            TigreCoinTabThreeClickListener(this@TigreCoinActivity)
        )

        val urlAds = intent.getStringExtra("ads")
        // The placeholder stays in place until the ad image loads.
        Picasso.get().load(urlAds).placeholder(R.drawable.afirme_publi).into(top)

        // Shown before the request starts so it covers the whole load.
        barProgress.show(this, false)

        //LLAMADA A LA API PARA OBTENER TODO EL DETALLE DEL TIGRECOIN
        CloudApi.getInstance().getDetailCoin(idCoin.toString(), TigreCoinLoadCallback(this))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // item!! throws on a null item; home goes through onBackPressed so pushOrigin still
        // applies.
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Any value other than "1", including an unset one, is tracked as the women's screen,
        // unlike onCreate, which needs exactly "2" for the women's background.
        if (AppPreferences.getTeamTigresGenero() == "1") {
            ApplicationSingleton.getInstance().trackScreen("29-Plan de Lealtad Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreen("29-Plan de Lealtad Fem")
        }
    }

    /**
     * Static lists outlive each activity instance, so their contents remain until something
     * replaces them.
     */
    companion object RewardsHolder{
        var prizes:ArrayList<NewsItem> = ArrayList()
        var rules:ArrayList<NewsItem> = ArrayList()
    }
}
