/*
 * Shows the active dishes of one menu in a grid so a waiter can add them to, or remove them from,
 * an order cart held in static fields of MenuFragment. The menu arrives as JSON in the "typeMenu"
 * extra. Tapping a dish to add it opens an add-dish screen for a result, and onActivityResult
 * folds the returned amount and quantity into the shared subtotal, total and badge count. Tapping
 * a dish to remove it either decrements its single matching cart entry and recomputes the totals
 * here, or opens TicketActivity when several entries match. onRestart re-reads the shared cart
 * values so both screens show the same totals.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.TypedValue
import android.view.View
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
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu
import com.belreto.en.RallaVikToDo.reservation.MenuFragment
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration
import com.belreto.en.RallaVikToDo.waiter.TicketActivity
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat

class ListSaucersWaiter : AppCompatActivity() {
    var  adapter: SaucersWaiterAdapter? = null
    /**
     * Filled in onCreate with only the entries whose active field equals the string "true"; the
     * adapter works on this same list.
     */
    var  menuList: MutableList<ItemMenu> = ArrayList()
    var  recyclerView: RecyclerView? = null
    var totalprecio: TextView? = null
    var subtotal: TextView? = null

    var type:String = ""
    var imgBack: ImageView? = null
    var decimalFormat = DecimalFormat("0.00")

    /**
     * Request code passed to startActivityForResult; onActivityResult ignores results that carry
     * any other code.
     */
    var addProductResul = 10001
    /**
     * Scratch copy of MenuFragment.subtotal, refreshed at the start of each handled result before
     * the returned amount is added.
     */
    var subtotal_  = 0.0

    var  barProgress: ProgressDialogHelper =ProgressDialogHelper()


    var totalproductos: TextView? = null
    var tprecio: Double = 0.0

    /**
     * Converts density-independent pixels to whole screen pixels, rounding the result; e.g. 8 dp
     * at a density of 2.0 gives 16 px.
     */
    private fun dpToPx(dp: Int): Int {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_saucers_waiter)
        AppUtils2.runStartupChecks(this)
        recyclerView = findViewById<View>(R.id.recyclemenu) as RecyclerView

        // Landscape devices get four grid columns and others get two; the spacing decoration is
        // given the same column count as the layout manager.
        if (ProfileManager.getInstance().session.isLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            recyclerView!!.layoutManager= GridLayoutManager(this, 4)
            recyclerView!!.addItemDecoration(GridSpacingItemDecoration(4, dpToPx (8), true))
        } else {
            recyclerView!!.layoutManager= GridLayoutManager(this, 2)
            recyclerView!!.addItemDecoration(GridSpacingItemDecoration(2, dpToPx (8), true))
        }

        recyclerView!!.itemAnimator= DefaultItemAnimator()
        totalprecio = findViewById(R.id.textview_precio)
        subtotal = findViewById(R.id.textview_subtotal)

        val  contacto: String? = intent.getStringExtra("typeMenu")
        // The extra must hold JSON for a TypeMenu; if it is absent, Gson returns null and the
        // menu.menu read below throws.
        val menu = Gson().fromJson(contacto, TypeMenu::class.java)

        // The "type" extra is required, since the !! throws when it is missing; it is forwarded
        // unchanged to the add screen and to TicketActivity.
        type = intent.getStringExtra("type")!!
        // When the menu has no dish list, no adapter is created or attached, so the grid stays
        // empty.
        if (menu.menu != null) {
            for (men in menu.menu) {
                if (men.active =="true"){
                    menuList.add(men)
                }
            }

            adapter=  SaucersWaiterAdapter(menuList, this@ListSaucersWaiter,object: ItemClickListener {
                @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                override fun onClick(item: Any?, type: Boolean, positionList: Int) {
                    val  extra: ItemMenu = item as ItemMenu
                    // A true flag means add: the dish as JSON, this screen's type and the grid
                    // position go to the add screen, whose answer arrives in onActivityResult.
                    if (type){
                        var intent = if (ProfileManager.getInstance().session.isLandscape) {
                            Intent(this@ListSaucersWaiter, AddSaucersWaiterActivityLand::class.java)
                        }else{
                            Intent(this@ListSaucersWaiter, AddSaucersWaiterActivity::class.java)
                        }
                        intent.putExtra("itemMenu", Gson().toJson(extra))
                        intent.putExtra("type", this@ListSaucersWaiter.type)
                        intent.putExtra("position", positionList)
                        startActivityForResult(intent, addProductResul)
                    }else{
                        // -1 when the dish is not in the cart, 0 when it is there exactly once
                        var contValue  = -1
                        for (i in MenuFragment.cartItems.indices) {
                            if (MenuFragment.cartItems[i].menuItem.menuId == extra.menuId) {
                                contValue++
                            }
                        }
                        // Two or more cart entries share this menuId, so the entry to remove is
                        // ambiguous and the cart screen opens instead.
                        if (contValue >= 1){
                            val  intent= Intent(this@ListSaucersWaiter, TicketActivity::class.java)
                            intent.putExtra("origen", "carrito")
                            intent.putExtra("type", this@ListSaucersWaiter.type)
                            startActivity(intent)
                        }else if (contValue == 0){
                            // This branch runs only when exactly one entry matches, so
                            // indexOfFirst finds that entry.
                            val foundIndex = MenuFragment.cartItems.indexOfFirst { it.menuItem.menuId == extra.menuId }
                            if (foundIndex >= 0){
                                val  subtotalValue: Double?
                                MenuFragment.cartItems[foundIndex].count--
                                var sumatoria =0.0
                                // When the last unit is removed, the entry's ingredient and extra
                                // prices are also subtracted and the entry is dropped; otherwise
                                // only the base price comes off. E.g. with subtotal 100, price 30,
                                // count 1, ingredients 5 and extras 2, the result is 100 − 30 − 7
                                // = 63; with count 2 it is 70 and the entry stays.
                                if (MenuFragment.cartItems[foundIndex].count == 0) {
                                    val ingredients = MenuFragment.cartItems[foundIndex].selectedItems
                                    for (item in ingredients) {
                                        sumatoria += item.amount.toDouble()
                                    }

                                    val extras = MenuFragment.cartItems[foundIndex].extraItems
                                    for (itemExtra in extras) {
                                        sumatoria += itemExtra.amount.toDouble()
                                    }

                                    MenuFragment.cartItems.removeAt(foundIndex)
                                }
                                subtotalValue = MenuFragment.subtotal - extra.price.toDouble() - sumatoria
                                subtotal!!.text= String.format("Subtotal:$ %1\$s", decimalFormat.format(subtotalValue))
                                totalprecio!!.text= String.format("Total:$ %1\$s", decimalFormat.format(subtotalValue))

                                // The badge text must parse as an integer; a blank or non-numeric
                                // badge makes toInt throw.
                                totalproductos!!.text = (totalproductos!!.text.toString().toInt()-1).toString()

                                // The new values are written into MenuFragment's shared fields and
                                // views so the menu screen matches this one without reloading.
                                MenuFragment.subtotal = subtotalValue
                                MenuFragment.badgeCount = totalproductos!!.text.toString().toInt()
                                MenuFragment.total = subtotalValue
                                MenuFragment.subtotal = subtotalValue
                                MenuFragment.subtotalView.text = String.format("Subtotal:$ %1\$s", decimalFormat.format(subtotalValue))
                                MenuFragment.totalView.text = String.format("Total:$ %1\$s", decimalFormat.format(subtotalValue))
                                MenuFragment.badgeView.text = totalproductos!!.text.toString()

                                // Only the tapped cell is redrawn, using the position the adapter
                                // passed in.
                                adapter!!.notifyItemChanged(positionList)
                            }
                        }
                    }
                }
            })

            recyclerView!!.adapter = adapter
        }



        imgBack= findViewById<View>(R.id.imgBack) as ImageView
        imgBack!!.setOnClickListener (BackMenuClick(this))

        // Both the back arrow and the cart bar delegate their clicks to listener classes that
        // receive this activity.
        val   carritoOpen = findViewById<LinearLayout>(R.id.layout_carrito)
        val iconBadge = findViewById<ImageView>(R.id.icon_badge_textview)
        iconBadge.setImageResource(R.drawable.ic_carrito_negro)
        carritoOpen.setOnClickListener(CartOpenClickListener(this))

        val    nombreBadgetextView = findViewById<TextView>(R.id.nombre_badge_textview)
        nombreBadgetextView.text = "Productos"
        nombreBadgetextView.setTextColor(resources.getColor(com.belreto.bsdn900wallet.R.color.white))

        totalproductos = findViewById(R.id.badge_textview)
        // The initial badge count comes from the "productos" string extra, and the price labels
        // come from MenuFragment's shared totals.
        totalproductos!!.text = intent.getStringExtra("productos")
        tprecio = intent.getDoubleExtra("precio",0.0)
        String.format("Total:$ %1\$s", MenuFragment.total)
        totalprecio!!.text = "Total: $ " + decimalFormat.format(MenuFragment.total)
        subtotal!!.text= String.format("Total:$ %1\$s", MenuFragment.subtotal)

        val fondo = findViewById<LinearLayout>(R.id.layoutbarra)
        ThemeBackgroundHelper().applyHeaderBackground(fondo)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code, or from a cancelled add screen, leave the cart
        // untouched.
        if (requestCode == addProductResul && resultCode == Activity.RESULT_OK) {
            subtotal_ = MenuFragment.subtotal
            // The add screen returns the added amount, the number of units and the grid position.
            // E.g. a subtotal of 50 with amout 20, and cantidad 2 on a badge of 3, give a total of
            // 70 and a badge of 5.
            val amout = data!!.getDoubleExtra("amout",0.0)
            val cantidad = data.getIntExtra("cantidad",0)
            val position = data.getIntExtra("position",0)
            totalprecio!!.text = "Total $ " + decimalFormat.format((subtotal_+amout))
            subtotal_ += amout
            subtotal!!.text = String.format("Subtotal:$ %1\$s", decimalFormat.format(subtotal_))
            val tproductos = totalproductos!!.text.toString().toInt()
            totalproductos!!.text = (tproductos+cantidad).toString()

            MenuFragment.badgeCount = (totalproductos!!.text.toString().toInt())
            MenuFragment.total = subtotal_
            MenuFragment.subtotal = subtotal_

            MenuFragment.subtotalView.text = "Subtotal $ " + decimalFormat.format(subtotal_)
            MenuFragment.totalView.text = "Total $ " + decimalFormat.format(subtotal_)
            MenuFragment.badgeView.text = totalproductos!!.text.toString()

            adapter!!.notifyItemChanged(position)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onRestart() {
        super.onRestart()
        totalprecio!!.text = String.format("Total:$ %1\$s", decimalFormat.format(MenuFragment.total))
        subtotal!!.text= String.format("Total:$ %1\$s", MenuFragment.subtotal)
        totalproductos!!.text = MenuFragment.badgeCount.toString()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Posts a ScreenClosingEvent on the default EventBus for its subscribers, then closes this
     * screen.
     */
    fun backMenu() {
        ActivityCompat.finishAfterTransition(this)
        EventBus.getDefault().post(ScreenClosingEvent())
        finish()
    }
}
