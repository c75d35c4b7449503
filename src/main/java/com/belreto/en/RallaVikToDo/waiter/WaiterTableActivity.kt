/*
 * Shows the waiter's tables in a vertical list with dividers. On creation it takes a place id from
 * the LicenseManager user session and requests that place through CloudApi.getPlace, showing a
 * progress dialog first. PlaceSelectCallback receives this activity and the id. loadTables
 * requests the place's orders with a WaiterTableCallback bound to this activity. Back navigation
 * from the toolbar asks for confirmation through WaiterTableResultCallback.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.place
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

class WaiterTableActivity : AppCompatActivity() {

    var recyclerView: RecyclerView? = null
        /**
         * Readable from outside but assigned only in onCreate.
         */
        private set
    var placeData: place? = null
    val barProgress = ProgressDialogHelper()
    private var placeId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waiter_table)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val bar_title: TextView = findViewById(R.id.bartitle)
        val layout: LinearLayout = findViewById(R.id.fondo)


        setSupportActionBar(toolbar)

        AppUtils2.configureActionBar(supportActionBar)

        bar_title.text = "MESAS"

        toolbar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(toolbar, layout, 1)
        AppUtils2.runStartupChecks(this)

        recyclerView = findViewById(R.id.recycleTable)
        // The list's own size does not depend on its contents, so item changes skip a re-layout of
        // the RecyclerView itself.
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))


        val session = LicenseManager.getInstance().license.alarm
        // The place id is the string form of endTime from the session's jid.
        placeId = session.endTime.toString()
        getDataPlace(placeId)

    }

    fun loadTables(placeId: String) {

        CloudApi.getInstance()
            .getPlaceOrders(placeId, WaiterTableCallback(this))

    }

    fun getDataPlace(placeId: String) {
        // The progress dialog is shown before the request; no timeout is set here.
        barProgress.show(this, false)
        // The callback receives the id so that it can use the same place id later.
        CloudApi.getInstance().getPlace(placeId, PlaceSelectCallback(this, placeId))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_waiter_table, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The table layout editor of the place's zones.
            R.id.menu_design -> startActivity(Intent(this, DesignHoster::class.java))
            // Home asks for confirmation instead of closing straight away.
            android.R.id.home -> {

                AppUtils2.showConfirmDialog(this,
                    resources.getString(R.string.exitsalir),
                    WaiterTableResultCallback(this),
                    true)


            }

        }

        return super.onOptionsItemSelected(item)
    }


}
