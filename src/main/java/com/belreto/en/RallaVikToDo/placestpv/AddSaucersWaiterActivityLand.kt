/*
 * Lets a waiter set up one menu dish before it goes into the cart. The dish arrives as Gson JSON
 * in the launching intent, and its active complements, extras and ingredients are shown in three
 * RecyclerView lists, while a counter sets the number of plates. onCreate must parse itemMenu and
 * bind the section header TextViews before the three init methods run, because those methods
 * dereference both. On accept, the selections held by the adapters are checked against their min
 * and max rules and priced. They are then packed into an OrderDraft appended to the shared
 * MenuFragment.cartItems, and the total, count and position are returned to the caller as the
 * activity result.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.content.Intent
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

class AddSaucersWaiterActivityLand : AppCompatActivity() {
    var adapterIngredient: IngredientsAdapter? = null
    var adapterExtras: ExtrasAdapter? = null
    var adapterComplement: ExpandableComplementsAdapter? = null
    var recyclerViewComplements: RecyclerView? = null
    var recyclerViewIngredients: RecyclerView? = null
    var recyclerViewExtras: RecyclerView? = null
    var itemMenu: ItemMenu? = null
    var txtComplement: TextView? = null
    var txtExtras: TextView? = null
    var txtIngredient: TextView? = null
    var txtNotas: EditText? = null
    var txtExtrasDetail: TextView? = null
    var contador: TextView? = null
    /**
     * Filled by the init methods and handed to the adapters, so the accept handler later reads the
     * user's choices back through adapter lists backed by these.
     */
    var menuComplementosList: ArrayList<Complementos> = ArrayList()
    var menuExtrasList: ArrayList<Extras> = ArrayList()
    var menuIngredientsList: ArrayList<MenuIngredientes> = ArrayList()
    /**
     * Both come from the launching intent; type is stored as the draft's comment and position is
     * echoed back in the result.
     */
    var type: String = ""
    var position = -1


    /**
     * Must run after itemMenu and txtComplement are set in onCreate, otherwise the !! dereferences
     * throw.
     */
    fun initComplements() {
        recyclerViewComplements = findViewById(R.id.recycleComplementos)
        recyclerViewComplements!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerViewComplements!!.layoutManager = layoutManager
        recyclerViewComplements!!.addItemDecoration(
            ListDividerDecoration(
                this
            )
        )
        for (complementos in itemMenu!!.complements) {
            // Only the exact string "false" excludes an entry; any other value, including null,
            // keeps it.
            if (complementos.active == "false") continue
            menuComplementosList.add(complementos)
        }
        // The header is hidden when nothing is left, but the empty adapter is still attached.
        if (menuComplementosList.size == 0) {
            txtComplement!!.visibility = View.GONE
        }
        adapterComplement = ExpandableComplementsAdapter(menuComplementosList, this)
        recyclerViewComplements!!.adapter = adapterComplement
    }

    fun initExtras() {
        recyclerViewExtras = findViewById(R.id.recycleExtras)
        recyclerViewExtras!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerViewExtras!!.layoutManager = layoutManager
        recyclerViewExtras!!.addItemDecoration(
            ListDividerDecoration(
                this
            )
        )
        for (extras in itemMenu!!.extras) {
            if (extras.active == "false") continue
            menuExtrasList.add(extras)
        }
        // Hides the extras header when no extra is active; itemMenu.titleExtra may already have
        // replaced its text.
        if (menuExtrasList.size == 0) {
            txtExtras!!.visibility = View.GONE
        }
        adapterExtras = ExtrasAdapter(menuExtrasList, this)
        recyclerViewExtras!!.adapter = adapterExtras
    }

    fun initIngredients() {
        recyclerViewIngredients = findViewById(R.id.recycleIngredinetes)
        recyclerViewIngredients!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerViewIngredients!!.layoutManager = layoutManager
        recyclerViewIngredients!!.addItemDecoration(
            ListDividerDecoration(
                this
            )
        )
        // An ingredient is listed only when its menu link is not "false" and the ingredient itself
        // is exactly "true".
        for (ingredientes in itemMenu!!.menuIngredients) {
            if (ingredientes.active == "false") continue
            if (ingredientes.ingredient.enabled == "true") {
                // Listed ingredients start selected, so the user untoggles the ones to remove from
                // the dish.
                ingredientes.selected = true
                menuIngredientsList.add(ingredientes)
            }
        }
        if (menuIngredientsList.size == 0) {
            txtIngredient!!.visibility = View.GONE
        }
        adapterIngredient = IngredientsAdapter(menuIngredientsList, this)
        recyclerViewIngredients!!.adapter = adapterIngredient
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_saucers_waiter)

        AppUtils2.runStartupChecks(this)

        val json = intent.getStringExtra("itemMenu")
        itemMenu = Gson().fromJson(json, ItemMenu::class.java)
        // The type extra is mandatory; a missing value throws here.
        type = intent.getStringExtra("type")!!
        // Defaults to 0 when the caller sends no position, not to the field's initial -1.
        position = intent.getIntExtra("position", 0)

        txtComplement = findViewById(R.id.txtComplement)
        txtExtras = findViewById(R.id.txtExtras)
        txtIngredient = findViewById(R.id.txtIngredient)
        txtExtrasDetail = findViewById(R.id.txtExtrasDetail)

        // The hint is shown only for dishes with required extras, with maxExtra filled into the
        // string resource.
        if (itemMenu!!.extraRequired == "true") {
            txtExtrasDetail!!.visibility = View.VISIBLE
            txtExtrasDetail!!.text = String.format(getString(R.string.select_option_extra), itemMenu!!.maxExtra.toString())
        }

        if (itemMenu!!.titleExtra != null) {
            txtExtras!!.text = itemMenu!!.titleExtra
        }

        if (itemMenu!!.titleIngredient != null) {
            txtIngredient!!.text = itemMenu!!.titleIngredient
        }

        initComplements()
        initExtras()
        initIngredients()

        val btCancelar = findViewById<Button>(R.id.btCancelar)
        btCancelar.setOnClickListener(CancelLandActivityListener(this))

        contador = findViewById(R.id.numPlatillos)
        val btAceptar = findViewById<Button>(R.id.btAceptar)
        val btAddItem = findViewById<Button>(R.id.btAddItem)
        val btDeleteItem = findViewById<Button>(R.id.btDeleteItem)
        txtNotas = findViewById(R.id.textNotasPatillo)

        btDeleteItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // An empty counter is ignored and the count never drops below 0.
                if (contador!!.text.toString().isEmpty()) {
                    return
                }
                val conte = contador!!.text.toString().toInt()
                if (conte == 0) return
                contador!!.text = (conte - 1).toString()
            }
        })

        btAddItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The first tap on an empty counter sets it to 1.
                if (contador!!.text.toString().isEmpty()) {
                    contador!!.text = 1.toString()
                } else {
                    val conte = contador!!.text.toString().toInt()
                    contador!!.text = (conte + 1).toString()
                }
            }
        })

        btAceptar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Nothing is built or returned unless at least one plate is counted.
                if (contador!!.text.toString().toInt() > 0) {
                    val listExtrasOptions = ArrayList<Options>()
                    val listIngredientsOptions = ArrayList<Options>()
                    val listComplementsOptions = ArrayList<Options>()
                    val complementsPrice = ArrayList<ComplementosIngredientes>()
                    var validateComplement = false
                    var productCobro = 0
                    var promotion = false
                    var complementLAmount = 0.0
                    // Each complement group needs its number of selected ingredients within
                    // minIngredients..maxIngredients; one group out of range blocks the whole
                    // order. promotion and productCobro are set for each group, and each group's
                    // own selections are priced with its own values.
                    for (complementosIngredientes in adapterComplement!!.list) {
                        val min = complementosIngredientes.minIngredients.toInt()
                        val max = complementosIngredientes.maxIngredients.toInt()
                        var conter = 0
                        promotion = complementosIngredientes.promotion
                        productCobro = complementosIngredientes.itemsToCharge
                        val first = listComplementsOptions.size
                        for (ingredientes in complementosIngredientes.ingredients) {
                            if (ingredientes.selected) {
                                val op = Options()
                                op.firstValue = ingredientes.ingredient.name
                                op.secondValue = ingredientes.complementIngredientsId
                                op.thirdValue = ingredientes.complementGroupId
                                op.note = ingredientes.ingredient.note
                                // A per-ingredient amount is set only in promotion groups;
                                // orderPrice may later reset it to "0".
                                if (promotion) {
                                    op.setAmount(ingredientes.price.toString())
                                }
                                listComplementsOptions.add(op)
                                conter++
                                complementsPrice.add(ingredientes)
                            }
                        }
                        // orderPrice sorts this group's selections and may rewrite amounts on its
                        // options; only a promotion group adds its amount to the total.
                        val groupAmount = orderPrice(ArrayList(complementsPrice.subList(first, complementsPrice.size)), productCobro, ArrayList(listComplementsOptions.subList(first, listComplementsOptions.size)))
                        if (promotion) complementLAmount += groupAmount
                        if (conter > max) {
                            validateComplement = true
                        }
                        if (conter < min) {
                            validateComplement = true
                        }
                    }
                    if (validateComplement) {
                        Toast.makeText(this@AddSaucersWaiterActivityLand,"Revise su seleccion de complementos",Toast.LENGTH_SHORT).show()
                        return
                    }
                    var validateExtras = false
                    val requiredExtras = itemMenu!!.extraRequired
                    val minExtras = itemMenu!!.minExtra
                    val maxExtra = itemMenu!!.maxExtra
                    var extraPriceTotal = 0.0
                    for (extras in adapterExtras!!.listExtras) {
                        if (extras.isSelected) {
                            val ingredients = extras.ingredient
                            val newOption = Options()
                            newOption.firstValue = ingredients.name
                            newOption.secondValue = extras.extraId
                            newOption.setAmount(extras.getPrice())
                            newOption.setEnabledFlag(extras.isSelected)
                            newOption.note = ingredients.note
                            listExtrasOptions.add(newOption)

                            extraPriceTotal += extras.getPrice().toDouble()
                        }
                    }
                    // The selected extra count is bounded by minExtra..maxExtra only when the dish
                    // marks extras as required.
                    if (requiredExtras == "true") {
                        if (listExtrasOptions.size > maxExtra) {
                            validateExtras = true
                        }
                        if (listExtrasOptions.size < minExtras) {
                            validateExtras = true
                        }
                    }
                    if (validateExtras) {
                        Toast.makeText(this@AddSaucersWaiterActivityLand, "Revise su seleccion de extras", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Only deselected ingredients are recorded, so pendingItems lists the removals
                    // from the default recipe.
                    for (ingredientes in adapterIngredient!!.listIngredient) {
                        if (!ingredientes.selected) {
                            val ingredient = ingredientes.ingredient
                            val ingredientsOption = Options()
                            ingredientsOption.setEnabledFlag(ingredientes.selected)
                            ingredientsOption.firstValue = ingredient.name
                            ingredientsOption.secondValue = ingredientes.menuIngredientId
                            ingredientsOption.note = ingredient.note
                            listIngredientsOptions.add(ingredientsOption)
                        }
                    }
                    // The item price is multiplied by the count, but extras are added once: 2
                    // plates at 50 with extras worth 10 give 110, and a promotion complement
                    // amount of 40 raises it to 150.
                    var pedidoPrecio = (extraPriceTotal + contador!!.text.toString().toInt() * itemMenu!!.price.toDouble())
                    pedidoPrecio += complementLAmount
                    // Complements go to extraItems, extras to selectedItems, removed ingredients
                    // to pendingItems, and the notes text to code.
                    val charge = OrderDraft()
                    charge.count = contador!!.text.toString().toInt()
                    charge.menuItem = itemMenu
                    charge.setCode(txtNotas!!.text.toString())
                    charge.extraItems = listComplementsOptions
                    charge.selectedItems = listExtrasOptions
                    charge.pendingItems = listIngredientsOptions
                    charge.comment = type
                    MenuFragment.cartItems.add(charge)
                    val returnIntent = Intent()
                    // The caller reads these exact keys, including "amout", so renaming one means
                    // changing the receiver too.
                    returnIntent.putExtra("amout", pedidoPrecio)
                    returnIntent.putExtra("cantidad", contador!!.text.toString().toInt())
                    returnIntent.putExtra("position", position)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }
        })
    }


    /**
     * Returns the sum of the productCobro highest-priced selected complement ingredients. It also
     * sets the amount to "0" on each option in listAddComplements whose secondValue is not among
     * the charged ids.
     */
    fun orderPrice(
        complementsLits: ArrayList<ComplementosIngredientes>,
        productCobro: Int,
        listAddComplements: ArrayList<Options>
    ): Double {

        val iNames = ArrayList<String>()
        var complementLAmount = 0.0

        if (complementsLits.size > 1) {
            // Most expensive complements first
            complementsLits.sortWith(object : Comparator<ComplementosIngredientes> {
                override fun compare(
                    o: ComplementosIngredientes,
                    o1: ComplementosIngredientes
                ): Int {
                    // The arguments are swapped so the sort is descending by price.
                    return compareValues(selector(o1), selector(o))
                }
            })
        }


        // After sorting, prices 10, 25 and 15 with productCobro 2 take 25 and 15, giving 40.
        for (i in 0 until minOf(productCobro, complementsLits.size)) {
            iNames.add(complementsLits[i].complementIngredientsId)
            complementLAmount += complementsLits[i].price
        }

        // Options whose id is not among the charged ids are stored as "0".
        for (op in listAddComplements) {
            if (!iNames.contains(op.secondValue)) op.setAmount("0")
        }


        return complementLAmount

    }

    /**
     * Supplies the sort key used by the comparator in orderPrice.
     */
    fun selector(p: ComplementosIngredientes): Double {
        return p.price
    }
}
