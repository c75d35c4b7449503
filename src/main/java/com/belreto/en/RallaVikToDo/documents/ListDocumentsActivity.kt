/*
 * Shows a list of documents in a RecyclerView, but builds the adapter only when a DocumentList
 * event arrives on the default EventBus. onCreate sets up the toolbar, theme and the empty list,
 * then starts DoInBack. onStart registers for events and onDestroy unregisters. A DocumentsChangedEvent
 * event, or a return from the stopped state, finishes the activity and relaunches it with the same
 * intent and no animation, so the whole screen is rebuilt.
 */
package com.belreto.en.RallaVikToDo.documents

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListDocuments
import com.belreto.en.RallaVikToDo.documents.events.DocumentList
import com.belreto.en.RallaVikToDo.documents.events.DocumentsChangedEvent
import com.belreto.en.RallaVikToDo.documents.model.DocumentItem
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListDocumentsActivity : AppCompatActivity() {

    private var recyclerView: RecyclerView? = null

    private var adapter: AdapterListDocuments? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to run before super.onCreate so the theme applies to every view inflated
        // afterwards.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_documents)
        // setting toolbar
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val title: TextView = findViewById(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        title.text = this.resources.getString(R.string.documents)
        val fondo: LinearLayout = findViewById(R.id.fondo)

        val themeHelper = ThemeBackgroundHelper(toolbar, fondo, 5)


        AppUtils2.runStartupChecks(this)

        this.recyclerView = findViewById(R.id.recycle_documents)
        // Only the layout manager and divider are set here; no adapter exists until updateBadge
        // runs, so the list starts out empty.
        this.recyclerView!!.setLayoutManager(LinearLayoutManager(this))
        this.recyclerView!!.addItemDecoration(ListDividerDecoration(this))

        val task = DoInBack(this)
        task.execute("")

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificarStatus(update: DocumentsChangedEvent) {



        // Finishing and then starting the same intent rebuilds the screen; passing 0, 0 to
        // overridePendingTransition removes the animation so it looks like an in-place refresh.
        this.finish()

        this.startActivity(this.intent)
        this.overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        this.finish()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.getItemId()) {


            android.R.id.home -> {
                this.onBackPressed();
            }

        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        this.overridePendingTransition(0, 0)
    }

    override fun onRestart() {
        super.onRestart()
        this.finish()

        this.startActivity(this.intent)
        this.overridePendingTransition(0, 0)
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times over the activity's life, and EventBus throws if the same
        // subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBadge(badge: DocumentList) {


        // The documents list is asserted non-null, so an event without documents throws here; each
        // event builds a fresh adapter and replaces the previous one.
        var list: ArrayList<DocumentItem> = badge.documents!!

        this.adapter = AdapterListDocuments(list, this)
        this.recyclerView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

}
