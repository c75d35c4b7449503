/*
 * Screen that lists the user's account movements. onCreate sets up the toolbar, theme and list,
 * reads the "alias" extra, then calls getToken. getToken shows a progress dialog and requests a
 * token through AccountTokenCallback. loadMovements takes a token and requests the movements
 * through AccountMovementsCallback. Those callbacks receive this activity and share its
 * recyclerView and barProgress.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.PagedRequest
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

class AccountMovementsActivity : AppCompatActivity() {

    /**
     * Readable from outside but set only here in onCreate, so it is null before then.
     */
    var recyclerView: RecyclerView? = null
        private set
    /**
     * Shown non-cancelable in getToken; nothing in this class dismisses it.
     */
    val barProgress = ProgressDialogHelper()
    /**
     * Stays empty until onCreate copies the "alias" extra into it.
     */
    private var alias = ""

    /**
     * Pairs alias with the current user's jid passed through asEntityBareJidString(). jid must be non-null or !!
     * throws.
     */
    fun loadMovements(token: String) {

        val toScreen = alias

        val manager = ProfileManager.getInstance()
        val prof = manager.getUser()

        val jid = prof.jid

        val pageRequest = PagedRequest(toScreen, jid!!.asEntityBareJidString())

        val api = CloudApi.getInstance()

        api.getAccountMovements(pageRequest, token, AccountMovementsCallback(this))

    }

    /**
     * First network step: the progress is shown before the token request starts.
     */
    fun getToken() {

        barProgress.show(this, false)

        val api = CloudApi.getInstance()
        api.getToken(AccountTokenCallback(this))

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_movements)

        val textViewBarTitle: TextView = findViewById(R.id.bartitle)

        val mToolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        AppUtils2.configureActionBar(supportActionBar)

        textViewBarTitle.text = resources.getString(R.string.account_mov)

        val pLayout: LinearLayout = findViewById(R.id.fondo)
        ThemeBackgroundHelper(mToolbar, pLayout, 5)

        AppUtils2.runStartupChecks(this)

        recyclerView = findViewById(R.id.recycle_movements)
        recyclerView!!.setHasFixedSize(true)

        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = linearLayoutManager

        val extras = intent
        // alias is assigned before getToken, so any later loadMovements builds its request from
        // it.
        alias = extras.getStringExtra("alias") ?: ""

        getToken()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.meeting, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == android.R.id.home) {
            // Home opens a confirmation dialog handled by AccountMovementsDialogListener, and the
            // event still passes on to super.
            AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir), AccountMovementsDialogListener(this), true)
        }

        return super.onOptionsItemSelected(item)
    }


}
