/*
 * Shows the signed-in user's tickets in a vertical list. onCreate sets up the toolbar, title and
 * theme background, prepares the recycler view, shows the progress dialog, then requests a ticket
 * token for the profile user's id with a MyTicketsTokenCallback. MyTicketsTokenTask reaches this
 * activity through such a callback. It sets the list adapter and dismisses the dialog.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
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

class MyTicketsActivity : AppCompatActivity() {

    var token = ""
    /**
     * The setter is private: MyTicketsTokenTask reads this field through the activity to attach
     * its adapter, but cannot replace it.
     */
    var recyclerView: RecyclerView? = null
        private set
    /**
     * The progress dialog has the same private setter. MyTicketsTokenTask and AbonoHostHolder only
     * show or dismiss it.
     */
    var barProgress = ProgressDialogHelper()
        private set


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_tickets)

        val toolbar =  findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        toolbar.title = getString(R.string.misboletos)

        AppUtils2.runStartupChecks(this)

        val layout = findViewById<LinearLayout>(R.id.fondo)

        ThemeBackgroundHelper(toolbar, layout, 1)

        recyclerView =  findViewById(R.id.reclycle)
        recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // relayout of the list itself.
        recyclerView!!.setHasFixedSize(true)

        // MyTicketsTokenTask dismisses this dialog in both onFinished and onFailed.
        barProgress.show(this, false)
        // Uses the profile user's id, so ProfileManager's user must be available before this
        // screen opens.
        CloudApi.getInstance().getTokenTicket(
            "",
            false,
            ProfileManager.getInstance().user.account.id,
            MyTicketsTokenCallback(this)
        )
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar up arrow is handled like the Back button.
        if (menuItem.itemId == android.R.id.home) {
            this.onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

}
