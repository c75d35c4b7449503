/*
 * Screen where a waiter configures one menu item before it goes into the order. It reads an
 * ItemMenu from JSON in the launching intent and fills three lists (complements, extras,
 * ingredients) with their active entries. It also lets the waiter set a count and write notes. On
 * accept, it checks complement selections against each complement's min/max, and checks extras
 * against the item's min/max when extras are required. It then builds Options lists, computes a
 * total, appends an OrderDraft to MenuFragment.cartItems, and returns the count, total and
 * position as the activity result.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.placestpv.adapters.ExpandableComplementsAdapter
import com.belreto.en.RallaVikToDo.placestpv.adapters.ExtrasAdapter
import com.belreto.en.RallaVikToDo.placestpv.adapters.IngredientsAdapter
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.Complementos
import com.belreto.en.RallaVikToDo.rallavik.model.ComplementosIngredientes
import com.belreto.en.RallaVikToDo.rallavik.model.Extras
import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu
import com.belreto.en.RallaVikToDo.rallavik.model.MenuIngredientes
import com.belreto.en.RallaVikToDo.rallavik.model.Options
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft
import com.belreto.en.RallaVikToDo.reservation.MenuFragment
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson

class AddSaucersWaiterActivity : AppCompatActivity() {

    /**
     * Dish count kept only as text; the add, delete and accept handlers parse it on every click
     * instead of holding an int.
     */
    var contador: TextView? = null
    var recyclerViewComplements: RecyclerView? = null
    var recyclerViewIngredients: RecyclerView? = null
    var recyclerViewExtras: RecyclerView? = null
    var adapterComplement: ExpandableComplementsAdapter? = null
    var adapterIngredient: IngredientsAdapter? = null
    var adapterExtras: ExtrasAdapter? = null
    var txtComplement: TextView? = null
    var txtIngredient: TextView? = null
    var txtExtras: TextView? = null
    var txtNotas: EditText? = null
    var itemMenu : ItemMenu? = null
    /**
     * These lists are filled once by the init methods and handed to the adapters; the accept
     * handler reads the selections back through the adapters' list properties.
     */
    var menuComplementosList = ArrayList<Complementos>()
    var menuExtrasList = ArrayList<Extras>()
    var menuIngredientsList = ArrayList<MenuIngredientes>()
    var txtExtrasDetail : TextView? = null
    /**
     * Taken from the required "type" extra and stored in OrderDraft.comment.
     */
    var type: String = ""
    /**
     * Taken from the "position" extra (0 if absent) and echoed back in the result.
     */
    var position: Int = -1

    /**
     * Sets up the complements list and keeps each complement whose active string is anything but
     * exactly "false", so null or empty values are kept too.
     */
    fun initComplements() {
        recyclerViewComplements = findViewById(R.id.recycleComplementos)
        recyclerViewComplements!!.setHasFixedSize(true)
        val lManagerComplements = LinearLayoutManager(this)
        recyclerViewComplements!!.layoutManager = lManagerComplements
        recyclerViewComplements!!.addItemDecoration(ListDividerDecoration(this))

        itemMenu!!.let {
            for (complemento in it.complements) {
                if (complemento.active == "false") continue
                menuComplementosList.add(complemento)
            }
            // With no active complements the header is hidden and the RecyclerView stays empty.
            if (menuComplementosList.size == 0) txtComplement!!.visibility = View.GONE

            adapterComplement = ExpandableComplementsAdapter(menuComplementosList, this)
            recyclerViewComplements!!.adapter = adapterComplement
        }
    }

    /**
     * Same pattern as initComplements, applied to the item's extras and their header.
     */
    fun initExtras() {
        recyclerViewExtras = findViewById(R.id.recycleExtras)
        recyclerViewExtras!!.setHasFixedSize(true)
        val lManagerExtras = LinearLayoutManager(this)
        recyclerViewExtras!!.layoutManager = lManagerExtras
        recyclerViewExtras!!.addItemDecoration(ListDividerDecoration(this))

        itemMenu!!.let {
            for (extra in it.extras) {
                if (extra.active == "false") continue
                menuExtrasList.add(extra)
            }
            if (menuExtrasList.size == 0) txtExtras!!.visibility = View.GONE

            adapterExtras = ExtrasAdapter(menuExtrasList, this)
            recyclerViewExtras!!.adapter = adapterExtras
        }
    }

    /**
     * An ingredient is kept only if its menu link is not "false" and the ingredient's own active
     * flag is exactly "true".
     */
    fun initIngredients() {
        recyclerViewIngredients = findViewById(R.id.recycleIngredinetes)
        recyclerViewIngredients!!.setHasFixedSize(true)
        val lManagerIngredients = LinearLayoutManager(this)
        recyclerViewIngredients!!.layoutManager = lManagerIngredients
        recyclerViewIngredients!!.addItemDecoration(ListDividerDecoration(this))

        itemMenu!!.let {
            for (ingredient in it.menuIngredients) {
                if (ingredient.active == "false") continue
                if (ingredient.ingredient.enabled == "true") {
                    // Kept ingredients start selected, so the list shows the default recipe; the
                    // accept handler records only the ones later unchecked.
                    ingredient.selected = true
                    menuIngredientsList.add(ingredient)
                }
            }
            if (menuIngredientsList.size == 0) txtIngredient!!.visibility = View.GONE

            adapterIngredient = IngredientsAdapter(menuIngredientsList, this)
            recyclerViewIngredients!!.adapter = adapterIngredient
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_saucers_waiter)
        AppUtils2.runStartupChecks(this)

        val accessPermissions = ProfileManager.getInstance().session
        // The profile's access settings can force landscape orientation.
        if (accessPermissions.isLandscapeLocked) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

        val gson = Gson()
        val strOrder = intent.getStringExtra("itemMenu")
        // The item arrives as JSON under "itemMenu" and is parsed with Gson; every later use
        // dereferences it with !!.
        itemMenu = gson.fromJson(strOrder, ItemMenu::class.java)
        // The "type" extra is required here; !! throws if it is absent.
        type = intent.getStringExtra("type")!!
        position = intent.getIntExtra("position", 0)

        txtComplement = findViewById(R.id.txtComplement)
        txtExtras = findViewById(R.id.txtExtras)
        txtIngredient = findViewById(R.id.txtIngredient)
        txtExtrasDetail = findViewById(R.id.txtExtrasDetail)

        // When extraRequired is the string "true", a hint is shown with maxExtra formatted into
        // the select_option_extra string.
        itemMenu!!.let {
            if (it.extraRequired == "true") {
                txtExtrasDetail!!.visibility = View.VISIBLE
                txtExtrasDetail!!.text = String.format(getString(R.string.select_option_extra), it.maxExtra.toString())
            }
        }

        // These must run after itemMenu is parsed and the header TextViews are found, since each
        // dereferences them with !!.
        initComplements()
        initExtras()
        initIngredients()

        val btCancel = findViewById<Button>(R.id.btCancelar)
        btCancel.setOnClickListener(CancelActivityListener(this))

        contador = findViewById(R.id.numPlatillos)
        val btAccept = findViewById<Button>(R.id.btAceptar)
        val btAdd = findViewById<Button>(R.id.btAddItem)
        val btDelete = findViewById<Button>(R.id.btDeleteItem)
        txtNotas = findViewById(R.id.textNotasPatillo)

        btDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Decrement stops at 0, and empty text is left unchanged; for example "1" becomes
                // "0", and further presses do nothing.
                if (contador!!.text.toString().isNotEmpty()) {
                    var aux = Integer.parseInt(contador!!.text.toString())
                    if (aux == 0) return
                    aux--
                    contador!!.text = aux.toString()
                }
            }
        })

        btAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Increment turns empty text into "1" and otherwise adds one; for example "4"
                // becomes "5".
                if (contador!!.text.toString().isNotEmpty()) {
                    var aux = Integer.parseInt(contador!!.text.toString())
                    aux++
                    contador!!.text = aux.toString()
                } else {
                    contador!!.text = "1"
                }


            }
        })

        btAccept.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Accept does nothing while the count is 0 or less.
                if (Integer.parseInt(contador!!.text.toString())<=0) return

                val listAddProductos = ArrayList<Options>()
                val listAddExtras = ArrayList<Options>()
                val listAddIngredients = ArrayList<Options>()
                val listAddComplementsLits = ArrayList<ComplementosIngredientes>()

                // promotion and complementCobro are set on each pass, and each complement's own
                // selections are priced with its own values.
                var complementsError = false
                var promotion = false
                var complementCobro = 0
                var amountComplemento = 0.0
                for (complementos in adapterComplement!!.list) {
                    // min and max come as strings and are parsed per complement.
                    val minIngredients = Integer.parseInt(complementos.minIngredients)
                    val maxIngredients = Integer.parseInt(complementos.maxIngredients)
                    promotion = complementos.promotion
                    complementCobro = complementos.itemsToCharge
                    val first = listAddProductos.size
                    var numdIngredientesSelected = 0
                    for (ingredientes in complementos.ingredients) {
                        if (ingredientes.selected) {
                            val ingredient = ingredientes.ingredient

                            // Each selected ingredient becomes an Options entry: the name, the
                            // complementIngredientsId (later used by orderPrice to match), the
                            // group id, and the picture URL as the note. It gets an amount only
                            // for promotions.
                            val pedido = Options()
                            pedido.firstValue = ingredient.name
                            pedido.secondValue = ingredientes.complementIngredientsId
                            pedido.thirdValue = ingredientes.complementGroupId
                            pedido.note = ingredient.picUrl
                            if (promotion) pedido.amount = ingredientes.price.toString()

                            listAddProductos.add(pedido)
                            numdIngredientesSelected++
                            listAddComplementsLits.add(ingredientes)


                        }
                    }

                    // orderPrice sorts this complement's selections by price, highest first, and
                    // charges the first complementCobro of them. For example, prices 30, 20 and 10
                    // with complementCobro 2 give 50, and the Options for the 10 entry gets
                    // amount "0". Only a promotion adds its amount to the total.
                    val amountGroup = orderPrice(ArrayList(listAddComplementsLits.subList(first, listAddComplementsLits.size)), complementCobro, ArrayList(listAddProductos.subList(first, listAddProductos.size)))
                    if (promotion) amountComplemento += amountGroup

                    // Example: with min 1 and max 2, selecting 3 or 0 flags an error. Every
                    // complement is still checked, and one toast is shown afterwards.
                    if (numdIngredientesSelected > maxIngredients) {
                        complementsError = true
                    }
                    if (numdIngredientesSelected < minIngredients) {
                        complementsError = true
                    }

                }

                if (complementsError) {
                    Toast.makeText(this@AddSaucersWaiterActivity, "Revise su seleccion de complementos", Toast.LENGTH_SHORT).show()
                    return
                }


                val extrasRequired = itemMenu!!.extraRequired
                val minExtra = itemMenu!!.minExtra
                val maxExtra = itemMenu!!.maxExtra

                var amountExtra = 0.0

                // Each selected extra becomes an Options entry with its code and price string as
                // the amount. amountExtra sums the parsed prices, so "15.5" and "10" give 25.5.
                for (extras in adapterExtras!!.listExtras) {
                    if (extras.isSelected) {
                        val ingredient = extras.ingredient

                        val pedido = Options()
                        pedido.firstValue = ingredient.name
                        pedido.secondValue = extras.code
                        pedido.amount = extras.price
                        pedido.setEnabledFlag(extras.isSelected)
                        pedido.note = ingredient.picUrl

                        listAddExtras.add(pedido)

                        amountExtra += extras.price.toDouble()
                    }
                }
                var extrasSelectedError = false
                // The extras count is enforced only when extraRequired is "true"; otherwise any
                // number of extras is accepted.
                if(extrasRequired == "true"){
                    if (listAddExtras.size > maxExtra) extrasSelectedError = true
                    if (listAddExtras.size < minExtra) extrasSelectedError = true
                }
                if (extrasSelectedError) {
                    Toast.makeText(this@AddSaucersWaiterActivity, "Revise su seleccion de extras", Toast.LENGTH_SHORT).show()
                    return
                }

                // Only unchecked ingredients are recorded, which lists the removals from the
                // default recipe.
                for (ingredientes in adapterIngredient!!.listIngredient) {
                    if (ingredientes.selected == false) {
                        val ingredient = ingredientes.ingredient

                        val pedido = Options()
                        pedido.setEnabledFlag(ingredientes.selected)
                        pedido.firstValue = ingredient.name
                        pedido.secondValue = ingredientes.menuIngredientId
                        pedido.note = ingredient.picUrl

                        listAddIngredients.add(pedido)
                    }
                }

                // Total = extras + count × item price, plus the promoted complements' amount.
                // Example: count 2, price "50" and extras 25.5 give 125.5; a promotion adding 50
                // makes 175.5. Extras are added once, not multiplied by the count.
                val cantidad = Integer.parseInt(contador!!.text.toString()).toDouble()
                val price = itemMenu!!.price.toDouble()
                var cantidadTotal = amountExtra + (cantidad * price)
                cantidadTotal += amountComplemento


                /* Platillo = ItemMenu  */
                val cartItem = OrderDraft()

                // Field mapping as the code sets it: code holds the notes text, extraItems the
                // complements, selectedItems the extras, pendingItems the removed ingredients, and
                // comment the type.
                cartItem.count = Integer.parseInt(contador!!.text.toString())
                cartItem.menuItem = itemMenu
                cartItem.setCode(txtNotas!!.text.toString())
                cartItem.extraItems = listAddProductos
                cartItem.selectedItems = listAddExtras
                cartItem.pendingItems = listAddIngredients
                cartItem.comment = type

                // The draft goes into the shared cartItems list before the result is set, so the
                // caller sees the cart already updated.
                MenuFragment.cartItems.add(cartItem)

                val result = Intent()
                // The result carries the total under "amout" as a Double, the count under
                // "cantidad", and the caller's position.
                result.putExtra("amout", cantidadTotal)
                result.putExtra("cantidad", Integer.parseInt(contador!!.text.toString()))
                result.putExtra("position", position)
                setResult(Activity.RESULT_OK, result)
                finish()


            }
        })


    }

    /* Charges the productCobro most expensive selected complements; the rest get amount "0" */
    fun orderPrice(
        complementsLits: ArrayList<ComplementosIngredientes>,
        productCobro: Int,
        listAddComplements: ArrayList<Options>
    ): Double {
        // Collects the complementIngredientsId of each charged entry so the Options list can be
        // matched afterwards.
        val complementsLitsAux = arrayListOf<String>()

        // Sorting happens in place, so the caller's list is reordered too; lists of zero or one
        // entry are left as they are.
        if (complementsLits.size > 1) complementsLits.sortByDescending { selector(it) }

        var precio = 0.0

        // After the sort, the first productCobro entries are the most expensive. With productCobro
        // 0 nothing is charged and every Options amount becomes "0".
        for (i in 0 until minOf(productCobro, complementsLits.size)) {
            /*  Id de ingredientes seleccionados */
            complementsLitsAux.add(complementsLits[i].complementIngredientsId)
            precio += complementsLits[i].price
        }

        // Matching is by id in secondValue, so every Options entry sharing a charged id keeps its
        // amount.
        for (complements in listAddComplements) {
            if (!complementsLitsAux.contains(complements.secondValue)) complements.amount = "0"
        }
        return precio
    }

    /**
     * Sort key used by orderPrice: the complement ingredient's price.
     */
    fun selector(p: ComplementosIngredientes): Double = p.price

}
