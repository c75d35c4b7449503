/*
 * Lets the user pick single units from a pay group passed in as JSON, choose a cancellation reason
 * and submit the cancellation. onCreate reads the intent extras and starts the reason and user
 * requests. It then fills the list with one row per unit without waiting for either request. On
 * accept, the chosen rows and the spinner's reason go one of two ways. If shared activity is
 * enabled, they go to UtilActivity and the screen closes at once. Otherwise they go to a cloud
 * request whose callback receives the outcome.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.adapters.DeletProductAdapter
import com.belreto.en.RallaVikToDo.pagos.model.CancelGroupRequest
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft as ProductCarrito
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UiUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup
import com.belreto.en.RallaVikToDo.waiter.model.ReasonInfo
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson
import app.license.manager.LicenseManager

class CancelProductActivity : AppCompatActivity() {
    var placeId: String = ""
    var activityId: String = ""
    var recyclerView: RecyclerView? = null
    var adapater: DeletProductAdapter? = null
    var barProgress = ProgressDialogHelper()
    /**
     * Looked up by name against the spinner's current text when accepting; accept dereferences it
     * with !!, so it must be set before that.
     */
    var cancelaciones: ArrayList<ReasonInfo>? = null

    var spinner: Spinner? = null
    var detailCancel: EditText? = null
    var itemPayGroup: ItemPayGroup? = null

    /**
     * Starts empty and is replaced by UserListCallback when the user request succeeds; if accept
     * comes first, the empty list is what gets passed on.
     */
    var userByAddonLevelModelList: List<WaiterUser> = ArrayList()

    //Obtiene la lista de usuarios
    fun loadUsers(){ CloudApi.getInstance().getUsersByAddonLevel(LicenseManager.getInstance().license.count.toString(), "be6c9aa8-c828-11e9-a960-0e816451c418", UserListCallback(this)) }

    /**
     * Expands the products so each adapter row is one unit. For example, a product with count 3
     * becomes the three items returned by AppUtils.duplicateItems. A count of 1 or less is kept as
     * one row.
     */
    fun init(productosList: ArrayList<ProductCarrito>) {
        val items: ArrayList<ProductCarrito> = ArrayList()
        // Productos con cantidad mayor a 1 se separan en piezas individuales
        for (productos in productosList) {
            if (productos.count > 1) {
                val partialItems =
                    AppUtils.duplicateItems(productos, productos.count)
                items.addAll(partialItems)

            } else {
                // This is the same object held in productosList, so the new random UUID is written
                // onto the caller's entry as well.
                productos.shippingMethod = AppUtils.randomUuid()
                items.add(productos)
            }
        }

        adapater = DeletProductAdapter(items, this)
        // recyclerView must already be assigned by onCreate, otherwise this !! throws.
        recyclerView!!.adapter= adapater

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called after the default back handling, so the activity ends even if super did
        // not close it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_product)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val bartitle: TextView = findViewById(R.id.bartitle)
        val fondo: LinearLayout = findViewById(R.id.fondo)
        setSupportActionBar(toolbar)
        UiUtils.configureActionBar(supportActionBar)
        bartitle.text = "CANCELACIONES"
        toolbar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(toolbar, fondo, 1)
        UiUtils.runStartupChecks(this)

        // The extra key must match the sender's spelling exactly; the value is the JSON of an
        // ItemPayGroup.
        val cadenaJson = intent.getStringExtra("prodcutos")
        placeId = intent.getStringExtra("placeId")
        activityId = intent.getStringExtra("activityId")



        // Gson builds the group from the JSON; its productCarritoList is later cast to ArrayList,
        // so it must deserialize as one.
        itemPayGroup = Gson().fromJson(cadenaJson, ItemPayGroup::class.java)

        recyclerView = findViewById(R.id.recycle_cancel)
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))
        spinner = findViewById(R.id.spinner)
        detailCancel = findViewById(R.id.detailCancel)

        // Both fetches only start here; their results arrive later through callbacks while init
        // below runs at once.
        getCancelaciones(placeId)

        loadUsers()

        init(itemPayGroup!!.productCarritoList as ArrayList<ProductCarrito>)
    }



    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> UiUtils.showConfirmDialog(this, resources.getString(R.string.exitsalir),
                BackOnConfirmCallback(this), true
            )

            //Accion aceptar
            R.id.aceptar -> {
                // The adapter's selection is a map; only its values, the selected products, are
                // sent, and the keys are ignored.
                val items = adapater!!.select
                val list = ArrayList<String>()
                for ((_, value) in items) {
                    list.add(value)
                }
                // Motivo de cancelacion elegido en el spinner
                val cancelacion = cancelaciones!!.firstOrNull { it.description == spinner!!.selectedItem.toString() }
                // The shared-activity path gets the selection as a JSON string, while the cloud
                // path gets the list object itself.
                val json = Gson().toJson(list)
                if (AppPreferences.isSharedActivityEnabled()) {
                    UtilActivity.sharedActivityCancelation(
                        placeId, cancelacion!!.reasonId, cancelacion.description, detailCancel!!.text.toString(), "",
                        activityId, json, userByAddonLevelModelList, this
                    )
                    // RESULT_OK is returned right after handing off the shared cancellation,
                    // without waiting for any outcome.
                    setResult(RESULT_OK, Intent())
                    finish()
                } else {
                    val request = CancelGroupRequest(
                        list, placeId, cancelacion!!.reasonId, cancelacion.description, detailCancel!!.text.toString()
                    )
                    // The progress dialog stays up until something outside this method dismisses
                    // it, normally once CancelProductResultCallback is reached.
                    barProgress.show(this, false)
                    CloudApi.getInstance().cancelProducts(request, CancelProductCallback(this))
                }
            }
        }

        // Every item, handled or not, still falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    //Obtiene cancelaciones
    fun getCancelaciones(placeId: String) {
        // The dialog shown here covers the wait for the reasons, which CancellationReasonsCallback
        // receives.
        barProgress.show(this, false)
        CloudApi.getInstance().getPosCancellations(placeId, CancellationReasonsCallback(this))
    }

}
