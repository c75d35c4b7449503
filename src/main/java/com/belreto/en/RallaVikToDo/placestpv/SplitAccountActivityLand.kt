/*
 * Lets a user split a group's order by dragging items from a bottom list to a top list, then
 * submits the top list as a new order for a named diner. The bottom list starts with every unit of
 * the group's products, and the top list starts empty. onCreate reads the group from a
 * Gson-encoded intent extra, connects both RecyclerViews to SplitAdapter instances, and right away
 * asks for the diner name. The adapters call back through EmptyListListener to swap each list with
 * its empty label. The accept menu item reads topListAdapter's list, so the top list must be set
 * up before any menu action runs.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.annotation.SuppressLint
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

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.waiter.adapter.EmptyListListener
import com.belreto.en.RallaVikToDo.waiter.adapter.SplitAdapter
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson

class SplitAccountActivityLand : AppCompatActivity(), EmptyListListener {
    /**
     * Reused buffer of order detail ids sent by the accept action; it is cleared before each fill
     * so repeated taps don't add ids twice.
     */
    var listOrdersId = ArrayList<Int>()
    private lateinit var layout: LinearLayout
    var placeId = ""
    lateinit var rvBottom: RecyclerView
    lateinit var rvTop: RecyclerView
    lateinit var tvEmptyListBottom: TextView
    lateinit var tvEmptyListTop: TextView
    var topListAdapter: SplitAdapter? = null
    lateinit var txtNewName: TextView
    lateinit var txtTitleComensaleOwner: TextView
    /**
     * Diner name from the input dialog; it stays empty if the dialog is cancelled and is sent as
     * it stands with the new order.
     */
    var reciverName: String = ""

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Called by SplitAdapter; true means the bottom list has no items, so the label replaces the
     * list and still gives a visible drop target.
     */
    override fun setEmptyListBottom(visibility: Boolean) {
        tvEmptyListBottom.visibility = if (visibility) View.VISIBLE else View.GONE
        rvBottom.visibility = if (visibility) View.GONE else View.VISIBLE
    }

    override fun setEmptyListTop(visibility: Boolean) {
        tvEmptyListTop.visibility = if (visibility) View.VISIBLE else View.GONE
        rvTop.visibility = if (visibility) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_account)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val textView = findViewById<TextView>(R.id.bartitle)
        layout = findViewById(R.id.fondo)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        toolbar.setBackgroundResource(R.color.todo_blue)
        AppUtils2.runStartupChecks(this)

        // The group arrives as JSON under the key "prodcutos"; placeId is asserted non-null, so
        // starting this activity without it throws.
        val productos = intent.getStringExtra("prodcutos")
        placeId = intent.getStringExtra("placeId")!!
        val group = Gson().fromJson(
            productos,
            ItemPayGroup::class.java
        )
        textView.text = group.getName()
        txtNewName = findViewById(R.id.txtNewName)
        txtTitleComensaleOwner = findViewById(R.id.txtTitleComensaleOwner)
        rvTop = findViewById(R.id.rvTop)
        rvBottom = findViewById(R.id.rvBottom)
        tvEmptyListTop = findViewById(R.id.tvEmptyListTop)
        tvEmptyListBottom = findViewById(R.id.tvEmptyListBottom)
        txtTitleComensaleOwner.text = group.getName()
        initTopRecyclerView()
        initBottomRecyclerView(group.getProductCarritoList() as ArrayList<OrderDraft>)
        // The starting state matches the lists: the top list is empty so its label shows, and the
        // bottom list is filled so its label hides.
        tvEmptyListTop.visibility = View.VISIBLE
        tvEmptyListBottom.visibility = View.GONE
        addName("Nombre del comensal")
    }

    /**
     * Reopens itself whenever the user confirms with empty text, so a confirmed dialog always ends
     * with a non-empty entry; cancelling (z false) leaves reciverName unchanged.
     */
    private fun addName(message: String) {
        AppUtils.showInputDialog(this, object : AppUtils.ResultDialogListener {
            override fun resultDialog(z: Boolean, res: String) {
                if (!z) return

                if (res.trim { it <= ' ' }.isNotEmpty()) {
                    // Strips leading and trailing characters at or below a space, e.g. "  Mesa
                    // 4\n" becomes "Mesa 4".
                    val name = res.trim { it <= ' ' }
                    txtNewName.text = name
                    reciverName = name
                } else {
                    // Ask again until a name is entered
                    addName(message)
                }
            }
        }, false, message)
    }

    @SuppressLint("WrongConstant")
    private fun initBottomRecyclerView(list: ArrayList<OrderDraft>) {
        // Expands quantities into one row per unit so each unit can be dragged on its own; the
        // same OrderDraft object is added again, not copied. Example: a draft with count 3
        // gives three rows, while 0 or 1 gives one row.
        val arrayList = ArrayList<OrderDraft>()
        // One entry per unit of quantity
        for (orderDraft in list) {
            if (orderDraft.count > 1) {
                val count = orderDraft.count
                for (i in 0 until count) {
                    arrayList.add(orderDraft)
                }
            } else {
                arrayList.add(orderDraft)
            }
        }

        // Single-span grid, not reversed.
        rvBottom.layoutManager =
            GridLayoutManager(
                this,
                1,
                1,
                false
            )
        val adapter_dynamic = SplitAdapter(arrayList, this)
        rvBottom.adapter = adapter_dynamic
        // The empty label and the list share the adapter's drag listener, so drops still reach
        // this adapter while setEmptyListBottom has hidden the RecyclerView.
        tvEmptyListBottom.setOnDragListener(adapter_dynamic.dragInstance)
        rvBottom.setOnDragListener(adapter_dynamic.dragInstance)
    }

    @SuppressLint("WrongConstant")
    private fun initTopRecyclerView() {
        rvTop.layoutManager =
            GridLayoutManager(
                this,
                1,
                1,
                false
            )
        // The top list starts empty; items reach it only by being dragged from the bottom list.
        val arrayList = ArrayList<OrderDraft>()
        topListAdapter = SplitAdapter(arrayList, this)
        rvTop.adapter = topListAdapter
        tvEmptyListTop.setOnDragListener(topListAdapter!!.dragInstance)
        rvTop.setOnDragListener(topListAdapter!!.dragInstance)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // This literal id branch asks for exit confirmation, with CloseOnSuccessListener handling
        // the answer.
        if (itemId == 16908332) {
            AppUtils2.showConfirmDialog(
                this, this.getResources().getString(R.string.exitsalir),
                CloseOnSuccessListener(
                    this
                ), true
            )
        } else if (itemId == R.id.aceptar) {
            // The top adapter's current list is what gets submitted; a draft expanded into three
            // rows that were all moved up adds its orderDetailId three times.
            val list = topListAdapter!!.list
            listOrdersId.clear()
            for (itemSelect in list) {
                listOrdersId.add(itemSelect.phone.toInt())
            }
            // Sends placeId, the collected ids and reciverName; ResultReturnCallback receives the
            // outcome.
            CloudApi.getInstance().createOrderFromExistingDetail(
                placeId,
                listOrdersId,
                reciverName,
                ResultReturnCallback(this)
            )
        }
        // Every branch falls through to the superclass, which also gets any item not handled
        // above.
        return super.onOptionsItemSelected(item)
    }


}
