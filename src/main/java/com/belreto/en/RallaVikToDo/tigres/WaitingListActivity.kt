/*
 * Shows the current user's waiting list in a vertical RecyclerView. onCreate sets up the toolbar,
 * theme, list and progress dialog, then init requests a ticket token for the user id, and
 * WaitingListTokenCallback receives the reply. The add menu item opens AddWaitingListActivity for
 * a result. When that activity returns RESULT_OK, the list is fetched again with the stored token
 * and WaitingUpdateCallback handles the reply.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.tigres.adapter.WaitingAdapter
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.google.firebase.analytics.FirebaseAnalytics

class WaitingListActivity : AppCompatActivity() {

    var barProgress = ProgressDialogHelper()
    var adapter: WaitingAdapter? = null
    var recyclerView: RecyclerView? = null
    /**
     * Sent with the waiting-list request in onActivityResult; it starts empty.
     */
    var token = ""
    var top: ImageView?=null

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Request code 1001 must match the check in onActivityResult, or the list is never refreshed
     * after an add.
     */
    fun addWaitingList(){
        val intent = Intent(this, AddWaitingListActivity::class.java)
        startActivityForResult(intent, 1001)

    }

    /**
     * Uses the logged-in user's id; the progress dialog shown in onCreate is still open when this
     * runs.
     */
    fun init() {
        CloudApi.getInstance().getTokenTicket("", false, ProfileManager.getInstance().user.account.userId,
                WaitingListTokenCallback(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both conditions are required; a cancelled or unrelated result leaves the list as it is.
        if(requestCode==1001 && resultCode== Activity.RESULT_OK){
            barProgress.show(this, false)
            CloudApi.getInstance().getWaitingList("", false, token, WaitingUpdateCallback(this, this, resultCode))
        }
    }

    override fun onBackPressed() {
        // finish is called after the default back handling.
        super.onBackPressed()
        finish()
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waiting_list)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        toolbar.title = getString(R.string.waitinglist)
        AppUtils2.runStartupChecks(this)

        ThemeBackgroundHelper(toolbar, findViewById<LinearLayout>(R.id.fondo), 1)

        // Looked up and stored, but not loaded with an image in this class.
        top = findViewById(com.belreto.bsdn900wallet.R.id.top)
        recyclerView = findViewById(R.id.reclycle_waiting)
        // Vertical and not reversed, so the first item appears at the top.
        recyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView!!.setHasFixedSize(true)
        barProgress.show(this, false)
        init()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.add, menu)
        // Returning true makes the inflated add menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home arrow goes back; the aceptar item opens the add screen.
        when (item!!.itemId) {

            android.R.id.home -> {
                onBackPressed()
            }

            R.id.aceptar -> {
                addWaitingList()
            }

        }
        // The default handling still runs after either branch.
        return super.onOptionsItemSelected(item)
    }

}
