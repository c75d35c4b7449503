/*
 * Shows a grid of a menu's active items for a waiter and keeps the cart count and totals in step
 * with the static fields and views of MenuFragment. onCreate decodes the menu from the intent,
 * fills menuList and wires an adapter listener. An add tap launches an add-item screen for a
 * result, and a remove tap either opens the ticket screen or decrements the item's single cart
 * entry. onActivityResult folds the returned amount and quantity back into the totals, and
 * onRestart reloads the displayed values from MenuFragment. MenuFragment's cartItems, subtotal,
 * total, badgeCount and its text views are shared state, so its views must exist before the add or
 * remove paths run.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.placestpv.adapters.SaucersWaiterAdapter
import com.belreto.en.RallaVikToDo.placestpv.adapters.actions.ItemClickListener
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.events.ScreenClosingEvent
import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu
import com.belreto.en.RallaVikToDo.reservation.MenuFragment
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat

class ListSaucersWaiterLand : AppCompatActivity() {

    var recyclerView: RecyclerView? = null
    var adapter: SaucersWaiterAdapter? = null
    var totalprecio: TextView? = null
    var subtotal: TextView? = null
    var totalproductos: TextView? = null
    /**
     * Set from the "precio" extra in onCreate.
     */
    var tprecio = 0.0
    /**
     * Running subtotal, reloaded from MenuFragment.subtotal on every add result before the
     * returned amount is added.
     */
    var subtotal_ = 0.0
    /**
     * Request code for the add-item screen; onActivityResult acts only on results that carry it
     * together with RESULT_OK.
     */
    var addProductResul = 10001
    /**
     * Copied from the "type" extra and forwarded to both the add-item and the ticket screens.
     */
    var type = ""
    /**
     * Always two decimals, e.g. 12.5 formats as "12.50".
     */
    var decimalFormat = DecimalFormat("0.00")
    /**
     * Holds only items whose active field is the string "true"; assigned in the init block.
     */
    var menuList: MutableList<ItemMenu>
    var barProgress: ProgressDialogHelper
    var imgBack: ImageView? = null

    fun backMenu() {
        ActivityCompat.finishAfterTransition(this)
        EventBus.getDefault().post(ScreenClosingEvent())
        this.finish()
    }

    /**
     * Converts dp to pixels with the current display metrics and rounds, e.g. 8 dp at density 2.0
     * gives 16 px.
     */
    private fun dpToPx(dp: Int): Int {
        val r = this.resources
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == addProductResul && resultCode == RESULT_OK) {
            // Starts from the shared subtotal, so removals made through the listener are included
            // before the new amount is added.
            subtotal_ = MenuFragment.subtotal
            // The key is read exactly as "amout", so the sending screen must use the same
            // spelling.
            val amount = data!!.getDoubleExtra("amout", 0.0)
            val cantidad = data.getIntExtra("cantidad", 0)
            val position = data.getIntExtra("position", 0)
            // The shown total is the old subtotal plus the amount, e.g. 100.0 + 25.5 shows "Total
            // $ 125.50".
            totalprecio!!.text = "Total $ " + decimalFormat.format(subtotal_ + amount)
            subtotal_ += amount
            subtotal!!.text = String.format("Subtotal:$ %1\$s", decimalFormat.format(subtotal_))
            var cant = totalproductos!!.text.toString()
            // Strips a "Subtotal: $" prefix if the badge holds one, so toInt can parse the count;
            // any other non-numeric text throws NumberFormatException.
            if (cant.contains("$")) {
                cant = cant.replace("Subtotal: $", "")
                cant = cant.trim()
            }
            var cantidad_ = cant.toInt()
            cantidad_ += cantidad

            totalproductos!!.text = cantidad_.toString()

            // The new count and subtotal are mirrored into MenuFragment's fields and views, with
            // total set equal to subtotal.
            MenuFragment.badgeCount = cantidad_
            MenuFragment.subtotal = subtotal_
            MenuFragment.total = subtotal_


            MenuFragment.subtotalView!!.text = "Subtotal $ " + decimalFormat.format(subtotal_)
            MenuFragment.totalView!!.text = "Total $ " + decimalFormat.format(subtotal_)
            MenuFragment.badgeView!!.text = cantidad_.toString()

            // Redraws only the row that launched the add screen.
            adapter!!.notifyItemChanged(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_saucers_waiter)
        AppUtils2.runStartupChecks(this)
        recyclerView = findViewById(R.id.recyclemenu)

        val session = ProfileManager.getInstance().session
        // The profile's land-layout flag picks 4 or 2 columns, each with 8 dp spacing.
        if(session.isLandLayout()){
            recyclerView!!.layoutManager = GridLayoutManager(this, 4) // 4 columnas
            recyclerView!!.addItemDecoration(GridSpacingItemDecoration(4, dpToPx(8), true))
        }else {
            recyclerView!!.layoutManager = GridLayoutManager(this, 2) // 2 columnas
            recyclerView!!.addItemDecoration(GridSpacingItemDecoration(2, dpToPx(8), true))
        }
        recyclerView!!.itemAnimator = DefaultItemAnimator()

        totalprecio = findViewById(R.id.textview_precio)
        subtotal = findViewById(R.id.textview_subtotal)

        val typeMenu = intent.getStringExtra("typeMenu")
        // The "typeMenu" extra is a JSON string decoded with Gson into a TypeMenu.
        val menu = Gson().fromJson(typeMenu, TypeMenu::class.java)

        type = intent.getStringExtra("type")!!

        // With a null item list no adapter is created and the grid stays empty.
        if (menu.menu != null) {
            for (temp in menu.menu!!) {
                if (temp.active == "true") {
                    menuList.add(temp)
                }
            }

            adapter = SaucersWaiterAdapter(menuList, this, object : ItemClickListener {
                override fun onClick(item: Any?, type: Boolean, positionList: Int) {
                    val menu = item as ItemMenu
                    // The boolean parameter shadows the activity's type field; true means add and
                    // false means remove.
                    if (type) {
                        val session2 = ProfileManager.getInstance().session
                        // The same land-layout flag chooses which add-item activity opens.
                        val intent = if (session2.isLandLayout()) {
                            android.content.Intent(this@ListSaucersWaiterLand, AddSaucersWaiterActivityLand::class.java)
                        } else {
                            android.content.Intent(this@ListSaucersWaiterLand, AddSaucersWaiterActivity::class.java)
                        }
                        intent.putExtra("itemMenu", Gson().toJson(menu))
                        intent.putExtra("type", this@ListSaucersWaiterLand.type)
                        intent.putExtra("position", positionList)
                        (this@ListSaucersWaiterLand as android.app.Activity).startActivityForResult(intent, addProductResul)
                    } else {
                        // Starts at -1 so a single cart entry for the item yields 0
                        var totalPedidos = -1
                        for (cart in MenuFragment.cartItems) {
                            if (cart.menuItem!!.menuId == menu.menuId) {
                                totalPedidos++
                            }
                        }

                        // With two or more cart entries for this menuId (totalPedidos 1 or more),
                        // the change is left to the ticket screen instead of picking an entry
                        // here.
                        if (totalPedidos >= 1) {

                            val intent = android.content.Intent(this@ListSaucersWaiterLand, TicketActivityLand::class.java)
                            intent.putExtra("origen", "carrito")
                            intent.putExtra("type", this@ListSaucersWaiterLand.type)
                            this@ListSaucersWaiterLand.startActivity(intent)
                        } else if (totalPedidos == 0) {
                            var index = -1
                            var found = false
                            var carrito: OrderDraft? = null
                            // Finds the first cart entry with this menuId and keeps its index for
                            // removal.
                            for (i in MenuFragment.cartItems.indices) {
                                carrito = MenuFragment.cartItems[i]
                                val menuItem: ItemMenu = carrito.menuItem!!
                                if (menuItem.menuId == menu.menuId) {
                                    index = i
                                    found = true
                                    break
                                }
                            }
                            if (found) {
                                // count acts as a counter on the entry; e.g. 2 becomes 1 and the
                                // entry stays, while 1 becomes 0 and the entry is removed below.
                                carrito!!.count = carrito.count - 1
                                var extras = 0.0

                                // Extras are summed only when the entry is removed; each precio
                                // string is parsed as a Double, and non-numeric text throws.
                                if (carrito.count == 0) {
                                    for (s in carrito.selectedItems) {
                                        extras += s.amount!!.toDouble()
                                    }

                                    for (ex in carrito.extraItems) {
                                        extras += ex.amount!!.toDouble()
                                    }
                                    MenuFragment.cartItems.removeAt(index)
                                }
                                // New subtotal is the shared subtotal minus the item price and any
                                // extras, e.g. 150.0 - 40.0 - 10.0 = 100.0.
                                val subt = MenuFragment.subtotal as Double - menu.price!!.toDouble() - extras
                                val subtotal = String.format("Subtotal:$ %1\$s", decimalFormat.format(subt))
                                this@ListSaucersWaiterLand.subtotal!!.text = subtotal

                                val total = String.format("Total:$ %1\$s", decimalFormat.format(subt))
                                totalprecio!!.text = total
                                // The badge count drops by one on every remove tap, whether or not
                                // the entry itself was removed.
                                totalproductos!!.text = (totalproductos!!.text.toString().toInt() - 1).toString()

                                // Mirrors the new subtotal, total and count into MenuFragment's
                                // fields and views so both screens agree.
                                MenuFragment.subtotal = subt
                                MenuFragment.badgeCount = totalproductos!!.text.toString().toInt()

                                MenuFragment.total = subt
                                MenuFragment.subtotal = subt
                                MenuFragment.subtotalView!!.text = subtotal
                                MenuFragment.totalView!!.text = total
                                MenuFragment.badgeView!!.text = totalproductos!!.text.toString()

                                adapter!!.notifyItemChanged(positionList)
                            }
                        }
                    }
                }
            })

            recyclerView!!.adapter = adapter
        }
        imgBack = findViewById(R.id.imgBack)
        imgBack!!.setOnClickListener(BackMenuClickListener(this))

        val layout = findViewById<LinearLayout>(R.id.layout_carrito)
        val imagen = findViewById<ImageView>(R.id.icon_badge_textview)
        imagen.setImageResource(R.drawable.ic_carrito_negro)
        layout.setOnClickListener(OpenTicketClickListener(this))

        val detallePedido = findViewById<TextView>(R.id.nombre_badge_textview)
        val badgeSession = ProfileManager.getInstance().session
        if(badgeSession.isLandLayout()){
            detallePedido.text = "Mi orden"
        }else {
            detallePedido.text = "Productos"
        }
        // The color is taken from the bsdn900wallet R class, not from this module's R.
        detallePedido.setTextColor(resources.getColor(com.belreto.bsdn900wallet.R.color.white))

        totalproductos = findViewById(R.id.badge_textview)
        // Badge starts from the "productos" extra; later paths parse this text as an Int.
        totalproductos!!.text = intent.getStringExtra("productos")

        tprecio = intent.getDoubleExtra("precio", 0.0)

        val subT = String.format("Total:$ %1\$s", MenuFragment.total)
        // Total is shown with two decimals from MenuFragment.total.
        totalprecio!!.text = "Total: $ ${decimalFormat.format(MenuFragment.total)}"

        val subTT = String.format("Total:$ %1\$s", MenuFragment.subtotal)
        // MenuFragment.subtotal goes through String.format without decimalFormat, so it prints
        // Double's default text, e.g. 12.5 as "12.5".
        subtotal!!.text = subTT

        val barra = findViewById<LinearLayout>(R.id.layoutbarra)
        val  temaBackgroundHelper = ThemeBackgroundHelper()
        temaBackgroundHelper.applyHeaderBackground(barra)
    }

    /**
     * Runs when returning from another screen, such as the ticket or add-item screen, which may
     * have changed the shared cart, so every label and row is reloaded from MenuFragment.
     */
    override fun onRestart() {
        super.onRestart()
        val subT = String.format("Total:$ %1\$s", decimalFormat.format(MenuFragment.total))
        totalprecio!!.text = subT

        val subTT = String.format("Total:$ %1\$s", MenuFragment.subtotal)
        subtotal!!.text = subTT
        totalproductos!!.text = MenuFragment.badgeCount.toString()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Runs at construction, before onCreate, so menuList exists before items are added.
     */
    init {
        menuList = ArrayList<ItemMenu>()
        barProgress = ProgressDialogHelper()
    }

}
