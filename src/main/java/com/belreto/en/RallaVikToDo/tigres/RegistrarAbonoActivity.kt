/*
 * Lists the user's tickets so an abono can be registered. onCreate sets up the toolbar, the
 * register button and the RecyclerView, shows the progress dialog and then calls init. init asks
 * CloudApi for the ticket list under the current user's id through a RegistrarAbonoTokenCallback
 * that holds this activity, and RegistrarAbonoTokenTask later fills the list. Those helpers use
 * the public getters to reach the list and dialog, and the token is stored here for other code to
 * read.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

class RegistrarAbonoActivity : AppCompatActivity() {

    private var recycler: RecyclerView? = null

    private var barProgress = ProgressDialogHelper()

    /**
     * Starts empty and changes only through setToken; nothing in this class reads it except
     * getToken.
     */
    private var token : String = ""

    fun getBarProgress(): ProgressDialogHelper {
        return barProgress
    }

    fun getRecyclerView() : RecyclerView? {
        return recycler
    }

    fun getToken(): String {
        return token
    }

    fun setToken(token: String) {
        this.token = token
    }

    /**
     * The fixed empty string and false are sent with the user id; the result comes back only
     * through the callback object.
     */
    fun init() {
        val cloudApi = CloudApi.getInstance()

        val profileManager = ProfileManager.getInstance()

        cloudApi.getTokenTicket("", false, profileManager.user.account.userId,
                RegistrarAbonoTokenCallback(this))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registrar_abono)

        val toolbar = findViewById(R.id.toolbar) as Toolbar

        setSupportActionBar(toolbar)

        AppUtils2.configureActionBar(supportActionBar)

        toolbar.title = intent.getStringExtra("titulo")

        AppUtils2.runStartupChecks(this)

        val layout = findViewById(R.id.fondo) as LinearLayout

        ThemeBackgroundHelper(toolbar, layout, 1)

        val button = findViewById(R.id.button_register) as Button

        button.setOnClickListener(RegistrarAbonoClickListener(this))

        recycler = findViewById(R.id.recycle_abono) as RecyclerView

        // The layout manager is set before the request, so RegistrarAbonoTokenTask only needs to
        // attach the adapter.
        recycler!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recycler!!.setHasFixedSize(true)

        // Must come before init, because both callback outcomes dismiss this dialog.
        barProgress.show(this, false)

        // Runs last so the recycler and dialog already exist when the response arrives; the task
        // dereferences the recycler with !!.
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

}
