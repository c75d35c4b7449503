/*
 * Splits part of a diner's order into a new order for another diner. It reads an ItemPayGroup from
 * the "prodcutos" JSON extra and lists its products in the bottom grid, one entry per unit. Units
 * are dragged between the bottom grid and an initially empty top grid; both grids use SplitAdapter
 * drag listeners. The activity receives empty-list callbacks through EmptyListListener. A name
 * prompt opens at start. Pressing "aceptar" sends the top grid's orderDetailIds, the place id and
 * the entered name to CloudApi.createOrderFromExistingDetail.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft as ProductCarrito
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.waiter.adapter.EmptyListListener
import com.belreto.en.RallaVikToDo.waiter.adapter.SplitAdapter
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson

class SplitAccountActivity : AppCompatActivity(), EmptyListListener {
    /**
     * Root background view; ThemeBackgroundHelper styles it together with the toolbar.
     */
    private lateinit var layout: LinearLayout

    /**
     * Holds the units chosen for the new diner, and its list is what "aceptar" submits. It is
     * nullable, but onCreate assigns it before any menu action can run.
     */
    private var topListAdapter: SplitAdapter? = null

    lateinit var txtTitleComensaleOwner: TextView
    lateinit var txtNewName: TextView
    lateinit var rvTop: RecyclerView
    lateinit var rvBottom: RecyclerView
    lateinit var tvEmptyListTop: TextView
    lateinit var tvEmptyListBottom: TextView
    /**
     * Stays "" until the name dialog returns a non-empty name, and is sent to the server
     * unchanged.
     */
    var reciverName: String = ""
    var placeId: String = ""
    /**
     * Reused buffer that is rebuilt from the top list on every accept.
     */
    var listOrdersId = ArrayList<Int>()
    var barProgress = ProgressDialogHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_account)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val bar_title: TextView = findViewById(R.id.bartitle)
        layout = findViewById(R.id.fondo)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        val session = ProfileManager.getInstance().session
        if (session.isLandscapeLocked) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        toolbar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(toolbar, layout, 1)
        AppUtils2.runStartupChecks(this)
        // JSON of an ItemPayGroup, parsed with Gson below.
        val splitgroup = intent.getStringExtra("prodcutos")
        // The launching intent must carry a "placeId" extra, because the cast to String throws
        // when it is absent.
        placeId = intent.getStringExtra("placeId") as String
        var productsParent = Gson().fromJson(splitgroup, ItemPayGroup::class.java)

        bar_title.text = productsParent.name

        txtNewName = findViewById(R.id.txtNewName)
        txtTitleComensaleOwner = findViewById(R.id.txtTitleComensaleOwner)
        rvTop = findViewById(R.id.rvTop)
        rvBottom = findViewById(R.id.rvBottom)
        tvEmptyListTop = findViewById(R.id.tvEmptyListTop)
        tvEmptyListBottom = findViewById(R.id.tvEmptyListBottom)
        txtTitleComensaleOwner.text = productsParent.name
        initTopRecyclerView()
        // The parsed list must be an ArrayList at runtime for this cast to succeed.
        initBottomRecyclerView(productsParent.productCarritoList as ArrayList<ProductCarrito>)
        // Starting state: the top list is empty, so its placeholder shows, while the bottom list
        // has items, so its placeholder is hidden.
        tvEmptyListTop.setVisibility(View.VISIBLE)
        tvEmptyListBottom.setVisibility(View.GONE)
        // Asks for the new diner's name as soon as the screen opens.
        addName("Nombre del comensal")

    }


    private fun addName(message: String) {
        AppUtils.showInputDialog(this,
            object : AppUtils.ResultDialogListener {
                override fun resultDialog(okPressed: Boolean, name: String) {
                    if (okPressed) {
                        // An empty entry reopens the same prompt recursively, while cancelling
                        // leaves reciverName unchanged.
                        if (!name.trim { it <= ' ' }.isEmpty()) {
                            // Removes leading and trailing characters at or below space, which
                            // covers spaces and control characters.
                            txtNewName.text = name.trim { it <= ' ' }
                            reciverName = name.trim { it <= ' ' }
                        } else {
                            addName(message)
                        }
                    }
                }
            },
            false, message)
    }

    private fun initBottomRecyclerView(bottomList: ArrayList<ProductCarrito>) {
        var listoOrdenada = ArrayList<ProductCarrito>()
        // One entry per unit, so each unit can be dragged on its own
        for (data in bottomList) {
            // With count 3, the same ProductCarrito object is added three times; with count 1 or 0
            // it is added once.
            if (data.count > 1) {
                for (i in 0 until data.count) {
                    listoOrdenada.add(data)
                }
            } else {
                listoOrdenada.add(data)
            }

        }

        // Four rows that scroll sideways.
        rvBottom.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.HORIZONTAL, false)
        val orderAdapter = SplitAdapter(listoOrdenada, this)



        rvBottom.adapter = orderAdapter

        // The placeholder gets the same drag listener because setEmptyListBottom hides the
        // RecyclerView when the list is empty, and drops must still land somewhere.
        tvEmptyListBottom.setOnDragListener(orderAdapter.dragInstance)
        rvBottom.setOnDragListener(orderAdapter.dragInstance)

    }

    private fun initTopRecyclerView() {
        rvTop.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.HORIZONTAL, false)
        val list: ArrayList<ProductCarrito> = ArrayList()
        topListAdapter = SplitAdapter(list, this)
        rvTop.adapter = topListAdapter

        // Same arrangement as the bottom list, so the first unit can be dropped onto the visible
        // placeholder.
        tvEmptyListTop.setOnDragListener(topListAdapter!!.dragInstance)
        rvTop.setOnDragListener(topListAdapter!!.dragInstance)

    }

    fun getTopListAdapter(): SplitAdapter? {
        return topListAdapter
    }

    fun setTopListAdapter(orderAdapter: SplitAdapter?) {
        topListAdapter = orderAdapter
    }

    /**
     * Swaps between the placeholder and the grid so that exactly one of the two is visible.
     */
    override fun setEmptyListTop(isEmpty: Boolean) {
        tvEmptyListTop.visibility = if (isEmpty) View.VISIBLE else View.GONE
        rvTop.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun setEmptyListBottom(isEmpty: Boolean) {
        tvEmptyListBottom.visibility = if (isEmpty) View.VISIBLE else View.GONE
        rvBottom.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.meeting, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Asks for confirmation before leaving; SplitAccountResultCallback receives the
            // outcome.
            android.R.id.home -> {
                AppUtils2.showConfirmDialog(this,
                    resources.getString(R.string.exitsalir),
                    SplitAccountResultCallback(this),
                    true)
            }
            R.id.aceptar -> {
                var list = topListAdapter!!.list
                // Cleared first, so repeated taps do not pile up ids from earlier attempts.
                listOrdersId.clear()
                // Units split from the same product share one object, so its orderDetailId is
                // added once per unit entry; for example, two units give two equal ids.
                list.forEach {
                    listOrdersId.add(it.phone.toInt())
                }
                // Shows the progress dialog before the network request starts.
                barProgress.show(this, false)
                CloudApi.getInstance()
                    .createOrderFromExistingDetail(placeId,
                        listOrdersId,
                        reciverName,
                        SplitAccountFinishCallback(this))


            }
        }
        // Falls through to super even after handling an item.
        return super.onOptionsItemSelected(item)
    }


}
