/*
 * Runs a license purchase and renewal flow. The cart, the catalogue levels, the organization, the
 * owner, the payment card and the promo code all live in one shared presenter, and the presenter
 * turns view events into Retrofit calls and cart changes. attachView must run before anything else
 * that touches the view. start(isRebuy) chains two loads: first the durations, then the roles.
 * loadJson, onFetchRoom or reloadJson then fill the cart. The add, remove and edit methods change
 * license.orders and the per-level counters (rank for monthly, position for yearly) and then call
 * updateCartItems. sendOrder posts the finished cart. Several edit methods act on
 * currentOrderDetail, which the matching onShowEdit dialog call sets first.
 */
package com.rallavik.license.ui.activity

import android.content.Context
import app.api.LicenseApi
import app.api.RetrofitClient
import app.license.License
import app.license.LicenseDuration
import app.license.LicenseLevel
import app.license.UserRole
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.rallavik.license.ui.model.swaggerModels.ActivationRequest
import com.rallavik.license.ui.model.swaggerModels.BindDto
import com.rallavik.license.ui.model.swaggerModels.ContactInfo
import com.rallavik.license.ui.model.swaggerModels.CostBreakdown
import com.rallavik.license.ui.model.swaggerModels.LicenseAddon2
import com.rallavik.license.ui.model.swaggerModels.LicenseDetails
import com.rallavik.license.ui.model.swaggerModels.LicenseOrder
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2
import com.rallavik.license.ui.model.swaggerModels.OrderRequest
import com.rallavik.license.ui.model.swaggerModels.Organization2
import com.rallavik.license.ui.model.swaggerModels.PaymentCard
import com.rallavik.license.utils.AddonRoomRepository
import com.rallavik.license.utils.ProgressDialogManager
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each Retrofit callback below runs after the call that started it has returned. Any field such as
 * currentOrderDetail or organization may therefore hold a different value by the time a callback
 * reads it, unless the callback captured that value in a local.
 */
class LicensePresenter : LicHomeView {
    companion object {
        /**
         * There is a single shared instance, so cart state survives from screen to screen.
         * removeAllLicenses is the only step here that empties the cart and the levels before a
         * reload.
         */
        val instance = LicensePresenter()
    }

    /**
     * This is lateinit. Any method that reads view before attachView has run throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var view: LicenseContract.View

    /**
     * Only the non-rebuy branch of sendOrder fills and posts this request. That branch also
     * overwrites any invitation code stored by onSaveinvitationCode with an ActivationRequest
     * built from two empty strings.
     */
    private var order = OrderRequest()

    /**
     * Raw level list from the last successful level fetch. It is replaced as a whole by
     * setLicenseArrayList and is not merged.
     */
    internal var licenseArrayList: List<License> = arrayListOf()
    internal var addonArrayList: List<LicenseAddon2> = arrayListOf()
    /**
     * Result of the last successful order post. Page 5 of onPageSelected shows it.
     */
    internal var responseOrder = LicenseDetails()

    /**
     * Filled by getLicenseDuration. The duration dialog lists it in this order, so the dialog's
     * selectedOption indexes straight into it in editDuration.
     */
    private var durations: List<LicenseDuration> = arrayListOf()
    /**
     * The cart. Its orders list is the only input to updateCartItems, and every add, remove and
     * edit path changes it.
     */
    internal var license = LicenseOrder()
    private var organization = Organization2()
    private var owner = ContactInfo()
    private var paymentCard = PaymentCard()
    /**
     * An empty value selects the plain level listing. Any other value selects the by-invitation
     * listing, in both loadJson and reloadJson.
     */
    private var promoCode: String = ""
    private var isRebuy: Boolean = false
    /**
     * getUserType appends only visible roles to this list. Because the role dialogs list visible
     * roles in the same order, a dialog index also indexes this list.
     */
    internal var role = arrayListOf<UserRole>()
    /**
     * Set by the onShowEdit dialog methods. editDuration, editAddonLevelId and editRoleId read it
     * and then reset it to null.
     */
    private var currentOrderDetail: OrderDetail2? = null
    /**
     * Scratch reference to the level being changed. Most paths set it inside a loop, use it for
     * one refreshItemLicenseView call and then reset it to null.
     */
    private var currentLicenseLevel: LicenseLevel? = null
    internal var licenseLevels = arrayListOf<LicenseLevel>()
    /**
     * batchCount, totalCost and subTotalCost are derived values. updateCartItems recomputes them
     * from license.orders.
     */
    internal var batchCount = 0
    internal var totalCost = 0f
    /**
     * Nothing in this class computes tax. It changes only through setTax.
     */
    private var tax = 0f
    private var subTotalCost = 0f
    /**
     * Snapshot of level licenses built by onShowEditAddonLevelDialog, so that editAddonLevelId's
     * selectedOption indexes the same list the dialog showed. editAddonLevelId clears it
     * afterwards.
     */
    private val licenses = arrayListOf<License>()
    /**
     * true means the user enters a new card and false means the user picks a saved card. Most
     * failure paths in onSelectPayment and sendOrder set it back to true.
     */
    private var newPaymentMethodB = true
    /**
     * Set by the add-click methods when the cart has no order with role id 1. It makes the
     * matching onAdd method force role id 1 and the description "owner", whatever option was
     * picked.
     */
    private var isFirst = false
    /**
     * Copy of the cart orders for one addon level, made when page 2 opens. Later detail refreshes
     * pass this same list.
     */
    private var currentOrderList = arrayListOf<OrderDetail2>()
    private var currentAddonLevelId = 0

    /**
     * Card returned by the first card post in the rebuy flow of sendOrder. The second post's
     * "uuid" is then stored into its savedCardUUID.
     */
    public var responsePaymentCard = PaymentCard()

    /**
     * Retrofit proxy, created once when the presenter is built. Every remote call in this class
     * goes through it.
     */
    val request: LicenseApi = RetrofitClient.getClient().create(
            LicenseApi::class.java
    )

    override fun attachView(view: LicenseContract.View) {
        this.view = view
    }

    /**
     * Stores the given list by reference, not as a copy. A later removeAllLicenses therefore also
     * clears the caller's list.
     */
    override fun onFetchData(licenseLevels: ArrayList<LicenseLevel>) {
        view.showProgressBar()
        this.licenseLevels = licenseLevels
        for (i in licenseLevels.indices) {
            if (licenseLevels[i].license.isDefaultLevel) {
                var orderDetail = OrderDetail2(1, licenseLevels[i].license.addonLevelId, owner.email, 1, null, licenseLevels[i].license.abbreviation, true, licenseLevels[i].license.addonLevelId, 1)
                orderDetail.index = System.identityHashCode(orderDetail)
                orderDetail.flagged = true
                orderDetail.levelName = "Monthly"
                orderDetail.description = "owner"
                licenseLevels[i].license.cost.monthlyPrice
            }
        }
        // Totals must be recomputed before showLicenses so that the view gets the count and cost
        // for the levels just stored.
        updateCartItems()
        view.showLicenses(licenseLevels, batchCount, totalCost, license.orders)
        view.hideProgressBar()
    }

    /**
     * Page positions map to screens: 1 is the level list, 2 the detail view for one addon level, 3
     * checkout, 4 card entry or selection, and 5 the success view. Any other position does
     * nothing.
     */
    override fun onPageSelected(currentPosition: Int, addonLevelId: Int) {
        when (currentPosition) {
            1 -> {
                updateCartItems()
                view.refreshLicenseView(licenseLevels, batchCount, totalCost, license.orders)
            }
            2 -> {
                currentAddonLevelId = addonLevelId
                // The detail page gets a filtered copy keyed by the chosen addonLevelId. Edits
                // made later through other methods refresh the view with this copy.
                currentOrderList = LicenseOrder.copyFilteredByAddonLevelId(license, currentAddonLevelId)
                view.refreshDetailView(currentOrderList, batchCount, totalCost)
            }
            // Builds the list of distinct levels that have at least one new or renewal order, in
            // the order of the orders. For example, orders on levels 7, 7 and 9, all new, give the
            // levels for 7 and 9 once each. The contains check skips levels already added for
            // earlier orders.
            3 -> {
                val licenses = arrayListOf<LicenseLevel>()
                for (x in license.orders.indices) {
                    val index = arrayListOf<Int>()
                    for (i in licenseLevels.indices) {
                        if (licenseLevels[i].license.addonLevelId == this.license.orders[x].addonLevelId
                                && !licenses.contains(licenseLevels[i])
                                && (this.license.orders[x].isNewLicense || this.license.orders[x].isRenewal)
                        ) {
                            index.add(i)
                        }
                    }
                    index.forEach { i ->
                        licenses.add(licenseLevels[i])
                    }
                }
                view.refreshCheckoutView(organization, licenses, license.orders, batchCount, totalCost, subTotalCost)
            }
            4 -> {
                // false means the user chose a saved card in onSelectPayment.
                if (!newPaymentMethodB) {
                    view.onShowSelectCardView()
                } else {
                    view.onShowCardEditView()
                }
            }
            5 -> {
                view.refreshSuccessView(responseOrder)
            }
        }
    }

    override fun onFetchRoom(context: Context) {
        // A rebuy always reloads from the server. Otherwise the repository gets the promo code and
        // module id and reports back through RoomFetchCallback, which wraps this presenter.
        if(isRebuy) {
            reloadJson()
        } else {
            val addonRoomRepository: AddonRoomRepository = AddonRoomRepository.instance
            addonRoomRepository.fetchData(context, promoCode, view.getRallavikModuleId(), RoomFetchCallback(this))
        }
    }

    override fun loadJson() {
        // Compares with == true, so a null result from isOnline counts as offline.
        if(view.isOnline() == true){
            if(isRebuy) {
                reloadJson()
            } else {
                view.showProgressBar()
                // A non-empty promo code switches to the invitation listing, which may return a
                // different set of levels.
                val call: Call<MutableList<License>> = if (promoCode != "") {
                    request.listAddonLevelsByInvitation(view.getRallavikModuleId(), promoCode)
                } else {
                    request.listAddonLevels(view.getRallavikModuleId())
                }
                call.enqueue(object : Callback<MutableList<License>> {
                    override fun onFailure(call: Call<MutableList<License>>, t: Throwable) {
                        view.onFailure()
                        view.hideProgressBar()
                    }

                    override fun onResponse(call: Call<MutableList<License>>, response: Response<MutableList<License>>) {
                        if (response.isSuccessful) {
                            // A successful response with a body empties the cart and the levels
                            // before storing the new raw list. A response that is not successful,
                            // or that has a null body, leaves the current state as it was.
                            response.body()?.let {
                                removeAllLicenses()
                                setLicenseArrayList(it)
                                it[0].cost
                            }
                        }
                    }
                })
            }
        }else{
            view.showToast("Error de conexión")
        }
    }

    /**
     * First link of the startup chain. Roles are requested only after a successful duration
     * response. On failure, neither durations nor roles are loaded, and nothing is shown to the
     * user.
     */
    private fun getLicenseDuration() {
        val call: Call<MutableList<LicenseDuration>> =
                request.listAddonDurations()
        call.enqueue(object : Callback<MutableList<LicenseDuration>> {
            override fun onFailure(call: Call<MutableList<LicenseDuration>>, t: Throwable) {
            }

            override fun onResponse(call: Call<MutableList<LicenseDuration>>, response: Response<MutableList<LicenseDuration>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        setDurations(it)
                    }
                    // Runs even when the body is null, as long as the response was successful.
                    getUserType()

                }
            }
        })
    }

    /**
     * A license already on the server (not new) is deactivated remotely and removed from the cart
     * only after a successful response. A new cart entry is removed locally at once. In both cases
     * the level loses the order's label and one monthly count (rank), and the totals are
     * recomputed.
     */
    override fun removeMonthlyLicense(orderDetail: OrderDetail2) {
        if (!orderDetail.isNewLicense) {
            // The license id is put into the deactivate path with String.format.
            val call: Call<JsonObject> = request.postProxyEmpty(view.getWebJsonToken(), view.getMobileId(), "/bsd/cloud/rallavik-services//v1/license/%1\$s/deactivate/".format(orderDetail.licenseId))
            call.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    view.showToast("Error al eliminar la licencia")
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        view.showToast("Licencia eliminada exitosamente")
                        // Goes through the getters because this code runs inside the anonymous
                        // Callback. The getters return the same live objects as the fields.
                        this@LicensePresenter.getLicense().orders.remove(orderDetail)
                        val levels = this@LicensePresenter.getLicenseLevels().filter { levels ->
                            levels.license.addonLevelId == orderDetail.addonLevelId
                        }
                        levels.forEach { levels ->
                            levels.labels.remove(orderDetail.index)
                            levels.rank--
                            currentLicenseLevel = levels
                        }
                        updateCartItems()
                        view.refreshLicenseView(this@LicensePresenter.getLicenseLevels(), this@LicensePresenter.getBatchCount(), this@LicensePresenter.getTotalCost(), this@LicensePresenter.getLicense().orders)
                        currentLicenseLevel = null
                    } else {
                        view.showToast("Error al eliminar la licencia")
                    }
                }
            })
        } else {
            license.orders.remove(orderDetail)
            val levels = this@LicensePresenter.licenseLevels.filter { levels ->
                levels.license.addonLevelId == orderDetail.addonLevelId
            }
            levels.forEach { levels ->
                levels.labels.remove(orderDetail.index)
                levels.rank--
                currentLicenseLevel = levels
            }
            updateCartItems()
            view.refreshLicenseView(licenseLevels, batchCount, totalCost, license.orders)
            currentLicenseLevel = null
        }
    }

    /**
     * Collects this level's orders whose duration id is 1 (monthly) and lets the view choose which
     * one to remove.
     */
    override fun removeMonthlyLicenseClick(licenseLevel: LicenseLevel) {
        val selectedOrders = arrayListOf<OrderDetail2>()
        for (i in 0 until license.orders.size) {
            if (license.orders[i].addonDurationId == 1 && license.orders[i].addonLevelId == licenseLevel.license.addonLevelId) {
                selectedOrders.add(license.orders[i])
            }
        }
        view.removeMonthlyLicenseClick(selectedOrders)
    }

    /**
     * Same flow as removeMonthlyLicense, except that the yearly counter (position) is decremented
     * instead of rank.
     */
    override fun removeYearlyLicense(orderDetail: OrderDetail2) {
            if (!orderDetail.isNewLicense) {
                val call: Call<JsonObject> = request.postProxyEmpty(view.getWebJsonToken(), view.getMobileId(), "/bsd/cloud/rallavik-services//v1/license/%1\$s/deactivate/".format(orderDetail.licenseId))
                call.enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        view.showToast("Error al eliminar la licencia")
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (response.isSuccessful) {
                            view.showToast("Licencia eliminada exitosamente")
                            this@LicensePresenter.getLicense().orders.remove(orderDetail)
                            val levels = this@LicensePresenter.getLicenseLevels().filter { levels ->
                                levels.license.addonLevelId == orderDetail.addonLevelId
                            }
                            levels.forEach { levels ->
                                levels.labels.remove(orderDetail.index)
                                levels.position--
                                currentLicenseLevel = levels
                            }
                            updateCartItems()
                            view.refreshLicenseView(this@LicensePresenter.getLicenseLevels(), this@LicensePresenter.getBatchCount(), this@LicensePresenter.getTotalCost(), this@LicensePresenter.getLicense().orders)
                            currentLicenseLevel = null
                        } else {
                            view.showToast("Error al eliminar la licencia")
                        }
                    }
                })
            } else {
                license.orders.remove(orderDetail)
                val levels = this@LicensePresenter.licenseLevels.filter { levels ->
                    levels.license.addonLevelId == orderDetail.addonLevelId
                }
                levels.forEach { levels ->
                    levels.labels.remove(orderDetail.index)
                    levels.position--
                    currentLicenseLevel = levels
                }
                updateCartItems()
                view.refreshLicenseView(licenseLevels, batchCount, totalCost, license.orders)
                currentLicenseLevel = null
            }
    }

    /**
     * Same as the monthly version, but keeps orders whose duration id is 2.
     */
    override fun removeYearlyLicenseClick(licenseLevel: LicenseLevel) {
        val selectedOrders = arrayListOf<OrderDetail2>()
        for (i in 0 until license.orders.size) {
            if (license.orders[i].addonDurationId == 2 && license.orders[i].addonLevelId == licenseLevel.license.addonLevelId) {
                selectedOrders.add(license.orders[i])
            }
        }
        view.removeYearlyLicenseClick(selectedOrders)
    }

    /**
     * Both lists are cleared in place, so any holder of the same list references sees them empty
     * too.
     */
    override fun removeAllLicenses() {
        license.orders.clear()
        licenseLevels.clear()
    }

    /**
     * Prepares the role picker for a new monthly entry and remembers the level for
     * onAddMonthlyLicense. When the cart has no owner order yet and this is not a rebuy, the only
     * option offered is "owner", at index 0.
     */
    override fun addMonthlyLicenseClick(licenseLevel: LicenseLevel) {
        currentLicenseLevel = licenseLevel
        var roles = arrayListOf<String>()
        val owner = arrayListOf<String>()
        var selectedIndex = 0
        owner.add("owner")

        // Only visible roles are offered. This keeps the dialog indices aligned with role, which
        // getUserType also fills with visible roles only.
        role.forEach {
            if(it.isVisible) {
                roles.add(it.name)
            }
        }

        if (isRebuy) {
            // indexOf returns -1 when no visible role is named "user". The view then receives -1
            // as the preselected index.
            selectedIndex = roles.indexOf("user")
        } else {
            if (!isAlreadyHasOwner(1)) {
                selectedIndex = owner.indexOf("owner")
                roles = owner
                isFirst = true
            } else if (isAlreadyHasOwner(1)) {
                selectedIndex = roles.indexOf("user")
                isFirst = false
            }
        }

        view.addMonthlyLicenseClick(roles, selectedIndex)
    }

    /**
     * Must follow addMonthlyLicenseClick, which sets currentLicenseLevel and isFirst. Without a
     * current level no order is created and nothing happens.
     */
    override fun onAddMonthlyLicense(email: String, selectedOption: Int) {
        // Owner entries always get role id 1. Otherwise the picked option indexes role directly.
        var type = if(isFirst){
            1
        }else{
            role[selectedOption].roleId
        }

        var orderDetail = currentLicenseLevel?.let { OrderDetail2(1, it.license.addonLevelId, email, type, null, it.license.abbreviation, true, it.license.addonLevelId, 1) }
        // identityHashCode gives each entry its own key. The level labels map and all the
        // index-based filters use this key to find the entry.
        orderDetail?.index = System.identityHashCode(orderDetail)
        orderDetail?.levelName = "Monthly"
        orderDetail?.description = if(isFirst) "owner" else role[selectedOption].name

        currentLicenseLevel?.license?.cost?.monthlyPrice

        if (orderDetail != null) {
            // An email already used by another cart entry is refused. An empty email is always
            // accepted, so several unassigned entries can coexist.
            if (isAlreadyAssigned(orderDetail.assignedTo) && orderDetail.assignedTo != "") {
                view.showToast("Este Correo ya fue asignado")
            } else {
                assignMonthlyLicense(orderDetail)
            }
        }
    }

    /**
     * Adds a monthly entry: the cart gets the order, the matching level gets a label (index to
     * email) and one more rank, then the totals are recomputed and one item is refreshed.
     */
    fun assignMonthlyLicense(orderDetail: OrderDetail2) {
        license.orders.add(orderDetail)
        val levels = licenseLevels.filter { levels ->
            levels.license.addonLevelId == orderDetail.addonLevelId
        }
        levels.forEach { levels ->
            levels.labels[orderDetail.index] = orderDetail.assignedTo
            levels.rank++
            currentLicenseLevel = levels
        }
        updateCartItems()
        // currentLicenseLevel is the last matching level, or null when no level has this
        // addonLevelId. In that case no refresh is sent.
        currentLicenseLevel?.let { view.refreshItemLicenseView(it, batchCount, totalCost, orderDetail) }
        currentLicenseLevel = null
    }

    /**
     * Same role-picker preparation as addMonthlyLicenseClick, for a yearly entry.
     */
    override fun addYearlyLicenseClick(licenseLevel: LicenseLevel) {
        currentLicenseLevel = licenseLevel
        var roles = arrayListOf<String>()
        val owner = arrayListOf<String>()
        var selectedIndex = 0

        owner.add("owner")

        role.forEach {
            if(it.isVisible) {
                roles.add(it.name)
            }
        }

        if (isRebuy) {
            selectedIndex = roles.indexOf("user")
        } else {
            if (!isAlreadyHasOwner(1)) {
                selectedIndex = owner.indexOf("owner")
                roles = owner
                isFirst = true
            } else if (isAlreadyHasOwner(1)) {
                selectedIndex = roles.indexOf("user")
                isFirst = false
            }
        }

        view.addYearlyLicenseClick(roles, selectedIndex)
    }

    /**
     * Must follow addYearlyLicenseClick, which sets currentLicenseLevel and isFirst.
     */
    override fun onAddYearlyLicense(email: String, selectedOption: Int) {
        var type = if(isFirst){
            1
        }else{
            role[selectedOption].roleId
        }

        // Passes 2 in the first and last arguments, where the monthly path passes 1.
        var orderDetail = currentLicenseLevel?.let { OrderDetail2(2, it.license.addonLevelId, email, type, null, it.license.abbreviation, true, it.license.addonLevelId, 2) }
        orderDetail?.index = System.identityHashCode(orderDetail)
        orderDetail?.levelName = "Yearly"
        orderDetail?.description = if(isFirst) "owner" else role[selectedOption].name

        currentLicenseLevel?.license?.cost?.annualPrice

        if (orderDetail != null) {
            if (isAlreadyAssigned(orderDetail.assignedTo) && orderDetail.assignedTo != "") {
                view.showToast("Este Correo ya fue asignado")
            } else {
                assignYearlyLicense(orderDetail)
            }
        }
    }

    /**
     * Yearly counterpart of assignMonthlyLicense. It changes position instead of rank.
     */
    fun assignYearlyLicense(orderDetail: OrderDetail2) {
        license.orders.add(orderDetail)
        val levels = licenseLevels.filter { levels ->
            levels.license.addonLevelId == orderDetail.addonLevelId
        }
        levels.forEach { levels ->
            levels.labels[orderDetail.index] = orderDetail.assignedTo
            levels.position++
            currentLicenseLevel = levels
        }
        updateCartItems()
        currentLicenseLevel?.let { view.refreshItemLicenseView(it, batchCount, totalCost, orderDetail) }
        currentLicenseLevel = null
    }

    /**
     * Restores an existing monthly license during reloadJson. It does not recompute totals or
     * refresh the view, because the caller does both after the loop. It also marks the level as
     * selected.
     */
    fun showMonthlyLicense(orderDetail: OrderDetail2) {
        license.orders.add(orderDetail)
        val levels = licenseLevels.filter { levels ->
            levels.license.addonLevelId == orderDetail.addonLevelId
        }
        levels.forEach { levels ->
            levels.labels[orderDetail.index] = orderDetail.assignedTo
            levels.rank++
            levels.selected = true
        }
    }

    /**
     * Yearly counterpart of showMonthlyLicense. It bumps position and marks the level locked.
     */
    fun showYearlyLicense(orderDetail: OrderDetail2) {
        license.orders.add(orderDetail)
        val levels = licenseLevels.filter { levels ->
            levels.license.addonLevelId == orderDetail.addonLevelId
        }
        levels.forEach { levels ->
            levels.labels[orderDetail.index] = orderDetail.assignedTo
            levels.position++
            levels.locked = true
        }
    }

    override fun onSetOwner(owner: ContactInfo) {
        this.owner = owner
        // Uses the owner's first name as the organization name only when the name is empty or
        // null.
        if (organization.name == "" || organization.name == null) {
            organization.name = owner.firstName
        }
    }

    override fun onSetOrganization(organization: Organization2) {
        this.organization = organization
    }

    override fun onFillPromoCode(promoCode: String) {
        this.promoCode = promoCode
    }

    /**
     * Must come after attachView. It records the mode and starts the durations-then-roles chain.
     */
    override fun start(isRebuy: Boolean) {
        this.isRebuy = isRebuy
        getLicenseDuration()
    }

    fun start() {}

    override fun onIsRebuy(): Boolean {
        return isRebuy
    }

    /**
     * Choosing saved cards first checks that the organization has any. With one or more cards the
     * pager advances. With none, or on any failure, the choice falls back to a new card. A
     * successful response with a null body does neither.
     */
    override fun onSelectPayment(newPaymentMethod: Boolean) {
        newPaymentMethodB = newPaymentMethod
        if (!newPaymentMethodB) {
            val call: Call<List<PaymentCard>> = request.fetchProxyRoles(view.getWebJsonToken(), view.getMobileId(), "/bsd/cloud/rallavik-services//v1/organization/%1\$s/savedCard/".format(view.getOrganizationId()))
            call.enqueue(object : Callback<List<PaymentCard>> {
                override fun onFailure(call: Call<List<PaymentCard>>, t: Throwable) {
                    view.showToast("Error al cargar las tarjetas")
                    newPaymentMethodB = true
                }

                override fun onResponse(call: Call<List<PaymentCard>>, response: Response<List<PaymentCard>>) {
                    if (response.isSuccessful) {
                        response.body()?.let { list ->
                            if (list.size > 0) {
                                view.onSetViewPager()
                            } else {
                                newPaymentMethodB = true
                                view.showToast("No tienes ninguna tarjeta guardada")
                            }
                        }
                    } else {
                        view.showToast("Error al cargar las tarjetas")
                        newPaymentMethodB = true
                    }
                }
            })
        } else {
            view.onSetViewPager()
        }
    }

    /**
     * There are three paths. Rebuy with a new card posts the card, then posts the parsed card
     * again to get a saved-card uuid, and then posts the order. Rebuy with a saved card posts the
     * order directly with paymentCard.uuid. A first purchase posts one combined OrderRequest.
     * Every path shows the success page through onSetViewPager only after the order post succeeds.
     */
    override fun sendOrder() {
        if(view.isOnline() == true) {
            view.showProgressBar()
            if (isRebuy) {
                if (newPaymentMethodB) {
                    val call: Call<JsonObject> = request.postProxyLicense(view.getWebJsonToken(), view.getMobileId(), "/bsd/cloud/rallavik-services//v1/organization/%1\$s/savedCard/".format(view.getOrganizationId()), paymentCard)
                    call.enqueue(object : Callback<JsonObject> {
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            ProgressDialogManager.getInstance().dismissProgressDialog()
                            view.showToast("No se pudo completar la compra")
                            newPaymentMethodB = true
                        }

                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                            if (response.isSuccessful) {
                                // The !! throws if a successful response has no body.
                                val json: JsonObject = response.body()!!.getAsJsonObject()
                                val paymentCard:PaymentCard = Gson().fromJson(json, PaymentCard::class.java)
                                // The second post goes ahead only if the parsed card has a uuid.
                                // Otherwise the user sees a payment-error toast.
                                if (paymentCard != null && paymentCard.uuid != null) {
                                    responsePaymentCard = paymentCard
                                    val call: Call<JsonObject> = request.postProxyLicense(view.getWebJsonToken(), view.getMobileId(), "/bsd/cloud/rallavik-services//v1/organization/%1\$s/savedCard/".format(view.getOrganizationId()), paymentCard)
                                    call.enqueue(object : Callback<JsonObject> {
                                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                            view.showToast("Error al procesar el pago")
                                            newPaymentMethodB = true
                                        }

                                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                                            if (response.isSuccessful) {
                                                // The uuid from the second response becomes the
                                                // cart's saved-card id. This must happen before the
                                                // order post, which reads license.savedCardUuid.
                                                responsePaymentCard.savedCardUUID = response.body()!!.getAsJsonObject()["uuid"].asString
                                                license.savedCardUuid = responsePaymentCard.savedCardUUID
                                                // Only new licenses go to the order endpoint,
                                                // through copyWithNewLicenses. Renewals in the cart
                                                // are left out of this post.
                                                val call: Call<LicenseDetails> = request.postProxyOrder(view.getWebJsonToken(), view.getMobileId(), "/bsd/cloud/rallavik-services//v1/organization/%1\$s/license/order/".format(view.getOrganizationId()), LicenseOrder.copyWithNewLicenses(license))
                                                call.enqueue(object : Callback<LicenseDetails> {
                                                    override fun onFailure(call: Call<LicenseDetails>, t: Throwable) {
                                                        ProgressDialogManager.getInstance().dismissProgressDialog()
                                                        view.showToast("No se pudo completar la compra")
                                                        newPaymentMethodB = true
                                                        view.hideProgressBar()
                                                    }

                                                    override fun onResponse(call: Call<LicenseDetails>, response: Response<LicenseDetails>) {
                                                        if (response.isSuccessful) {
                                                            response.body()?.let {
                                                                setResponseOrder(it)
                                                            }
                                                            view.onSetViewPager()
                                                            newPaymentMethodB = true
                                                            view.hideProgressBar()
                                                        } else {
                                                            // The server's error body is read as JSON and its
                                                            // "message" field is shown. JSONObject and getString
                                                            // throw if the body is not JSON or has no such key.
                                                            val responseErrorBody: String? = response.errorBody()?.string()
                                                            responseErrorBody?.let {
                                                                val jsonObjectResponse = JSONObject(it)
                                                                val errorMessage = jsonObjectResponse.getString("message")
                                                                view.showToast(errorMessage)
                                                            }
                                                            view.hideProgressBar()
                                                        }
                                                    }
                                                })
                                            } else {
                                                view.showToast("Error al procesar el pago")
                                                newPaymentMethodB = true
                                            }
                                        }
                                    })
                                } else {
                                    view.showToast("Error al procesar el pago")
                                }
                            } else {
                                view.showToast("Error al procesar el pago")
                            }
                        }
                    })
                } else {
                    // Reuses the uuid of the selected saved card in place of the card post.
                    license.savedCardUuid = paymentCard.uuid
                    val call: Call<LicenseDetails> = request.postProxyOrder(view.getWebJsonToken(), view.getMobileId(), "/bsd/cloud/rallavik-services//v1/organization/%1\$s/license/order/".format(view.getOrganizationId()), LicenseOrder.copyWithNewLicenses(license))
                    call.enqueue(object : Callback<LicenseDetails> {
                        override fun onFailure(call: Call<LicenseDetails>, t: Throwable) {
                            ProgressDialogManager.getInstance().dismissProgressDialog()
                            view.showToast("No se pudo completar la compra")
                            view.hideProgressBar()
                        }

                        override fun onResponse(call: Call<LicenseDetails>, response: Response<LicenseDetails>) {
                            if (response.isSuccessful) {
                                response.body()?.let {
                                    setResponseOrder(it)
                                }
                                view.onSetViewPager()
                                view.hideProgressBar()
                            } else {
                                val responseErrorBody: String? = response.errorBody()?.string()
                                responseErrorBody?.let {
                                    val jsonObjectResponse = JSONObject(it)
                                    val errorMessage = jsonObjectResponse.getString("message")
                                    view.showToast(errorMessage)
                                    view.hideProgressBar()
                                }
                            }
                        }
                    })
                }
            } else {
                // A first purchase sends card, organization and cart together in one request, with
                // an empty invitation code.
                order.setPaymentCard(paymentCard)
                order.setOrganization(organization)
                order.setOrder(license)
                order.setInvitationCode(ActivationRequest("",""))
                val call: Call<LicenseDetails> = request.createOrder(order)
                call.enqueue(object : Callback<LicenseDetails> {
                    override fun onFailure(call: Call<LicenseDetails>, t: Throwable) {
                        ProgressDialogManager.getInstance().dismissProgressDialog()
                        view.hideProgressBar()
                        view.showToast("No se pudo completar la compra")
                    }

                    override fun onResponse(call: Call<LicenseDetails>, response: Response<LicenseDetails>) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                setResponseOrder(it)
                            }
                            view.onSetViewPager()
                            view.hideProgressBar()
                        } else {
                            val responseErrorBody: String? = response.errorBody()?.string()
                            responseErrorBody?.let {
                                val jsonObjectResponse = JSONObject(it)
                                val errorMessage = jsonObjectResponse.getString("message")
                                view.showToast(errorMessage)
                                view.hideProgressBar()
                            }
                        }
                    }
                })
            }
        } else {
            view.showToast("Error de conexión")
            view.hideProgressBar()
        }

    }

    /**
     * A rebuy needs any new or renewal entry. A first purchase needs at least one new or renewal
     * entry with role id 1 (owner). The pager gets the negation of isDetailFragment.
     */
    override fun checkLicenses(isDetailFragment: Boolean) {
        if (isRebuy) {
            val rebuy = license.orders.filter { it.isNewLicense || it.isRenewal }
            if (rebuy.any()) {
                view.onSetViewPager(!isDetailFragment)
            } else {
                view.showToast("Seleccione una licencia")
            }
        } else {
            val newLicense = license.orders.filter { (it.isNewLicense || it.isRenewal) && it.assignedRoleId == 1 }
            if (newLicense.any()) {
                view.onSetViewPager(!isDetailFragment)
            } else {
                view.showToast("Seleccione una licencia tipo owner")
            }
        }
    }

    /**
     * Returns true as soon as any cart order has the given role id. The loop returns on its first
     * element, so it only tests whether the list is empty.
     */
    override fun isAlreadyHasOwner(roleId: Int): Boolean {
        val ownerFilteredList = license.orders.indices.filter { license.orders[it].assignedRoleId == roleId }
        for (index in ownerFilteredList) {
            return true
        }
        return false
    }

    /**
     * Exact, case-sensitive string comparison against every cart order's email. The first match
     * returns true.
     */
    public fun isAlreadyAssigned(email: String): Boolean {
        val assignedToList = license.orders.indices.filter { license.orders[it].assignedTo == email }
        for (index in assignedToList) {
            return true
        }
        return false
    }

    override fun onSaveinvitationCode(invitationCode: ActivationRequest) {
        order.setInvitationCode(invitationCode)
    }

    override fun onSetPaymentCard(paymentCard: PaymentCard) {
        this.paymentCard = paymentCard
    }

    /**
     * The local organization is always replaced. Only a rebuy also sends it to the server, and a
     * failed update leaves the local copy changed.
     */
    override fun onUpdateOrganization(organization: Organization2) {
        this.organization = organization
        if(isRebuy) {
            val call: Call<JsonObject> = request.putProxyJson(
                view.getWebJsonToken(),
                view.getMobileId(),
                "/bsd/cloud/rallavik-services//v1/catalogs/organization/%1\$s".format(view.getOrganizationId()),
                organization
            )
            call.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
                    view.showToast("Error al editar los datos")
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        view.showToast("Datos actualizados")
                    }
                }
            })
        }
    }

    // Totals are recomputed from scratch on every call
    fun updateCartItems() {
        var total = 0f
        var subTotal = 0f
        var count = 0
        licenseLevels.indices.forEach { i: Int ->
            total += license.getTotalOrdersCostByLevel(licenseLevels[i].license.addonLevelId)
            totalCost = total
            subTotal += license.getSubTotalOrdersCostByLevel(licenseLevels[i].license.addonLevelId)
            subTotalCost = subTotal
            count += license.getOrdersByLevel(licenseLevels[i].license.addonLevelId)
            batchCount = count
        }
    }

    /**
     * Needs currentOrderDetail from onShowEditDurationDialog. When it is null, no level or order
     * matches, and only the detail view refreshes.
     */
    override fun editDuration(selectedOption: Int) {
        val levels = licenseLevels.filter { levels ->
            levels.license.addonLevelId == currentOrderDetail?.addonLevelId
        }
        // Moving monthly (1) to yearly (2) takes one from rank and adds one to position. The
        // reverse does the opposite. Keeping the same duration leaves both counters unchanged.
        levels.forEach { levels ->
            if (currentOrderDetail?.addonDurationId == 1 && durations[selectedOption].addonDurationId == 2) {
                levels.rank--
                levels.position++
            } else if (currentOrderDetail?.addonDurationId == 2 && durations[selectedOption].addonDurationId == 1) {
                levels.rank++
                levels.position--
            }
            currentLicenseLevel = levels
        }
        val orders = license.orders.filter { it.index == currentOrderDetail?.index }
        orders.forEach{ orderDetail ->
            orderDetail.addonDurationId = durations[selectedOption].addonDurationId
            // levelName is set to the duration's description, which is what
            // onShowEditDurationDialog later matches to preselect the option.
            orderDetail.levelName = durations[selectedOption].description
            if (orderDetail.addonDurationId == 1) {
                currentLicenseLevel?.license?.cost?.monthlyPrice
            } else {
                currentLicenseLevel?.license?.cost?.annualPrice
            }
            // Existing licenses ask the server for a cost preview. New entries keep whatever costs
            // LicenseOrder computes.
            if(!orderDetail.isNewLicense) {
                getPreviewNewCost(orderDetail)
            }
        }
        updateCartItems()
        currentLicenseLevel?.let { level ->
            currentOrderDetail?.let { view.refreshItemLicenseView(level, batchCount, totalCost, it) }
        }
        view.refreshDetailView(currentOrderList, batchCount, totalCost)
        currentOrderDetail = null
        currentLicenseLevel = null
    }

    /**
     * Moves the current order to the level picked in the dialog. The old level loses its label and
     * one count, and the new level gains both. The count is rank for a duration of 1 and position
     * otherwise.
     */
    override fun editAddonLevelId(selectedOption: Int) {
        val levels = licenseLevels.filter { levels ->
            levels.license.addonLevelId == currentOrderDetail?.addonLevelId || levels.license.addonLevelId == licenses[selectedOption].addonLevelId
        }
        levels.forEach { levels ->
            if (levels.license.addonLevelId == currentOrderDetail?.addonLevelId) {
                levels.labels.remove(currentOrderDetail?.index)
                if (currentOrderDetail?.addonDurationId == 1) {
                    levels.rank--
                } else {
                    levels.position--
                }
            } else if (levels.license.addonLevelId == licenses[selectedOption].addonLevelId) {
                if (currentOrderDetail != null) {
                    levels.labels[currentOrderDetail!!.index] = currentOrderDetail!!.assignedTo
                }
                if (currentOrderDetail?.addonDurationId == 1) {
                    levels.rank++
                } else {
                    levels.position++
                }
            }
            currentLicenseLevel = levels
        }
        // Changes the order itself after the counters, so the level filter above still sees the
        // order's old addonLevelId.
        val orders = license.orders.filter { it.index == currentOrderDetail?.index }
        orders.forEach{ orderDetail ->
            orderDetail.addonLevelId = licenses[selectedOption].addonLevelId
            orderDetail.lvlAbbreviation = licenses[selectedOption].abbreviation
            if(!orderDetail.isNewLicense) {
                getPreviewNewCost(orderDetail)
            }
        }
        updateCartItems()
        currentLicenseLevel?.let { level ->
            currentOrderDetail?.let { view.refreshItemLicenseView(level, batchCount, totalCost, it) }
        }
        view.refreshDetailView(currentOrderList, batchCount, totalCost)
        currentOrderDetail = null
        currentLicenseLevel = null
        // Clears the dialog snapshot. The next edit must reopen onShowEditAddonLevelDialog before
        // editAddonLevelId indexes licenses again.
        licenses.clear()
    }

    /**
     * An email already in the cart is refused. A server-side license in a rebuy is bound remotely,
     * and the edit counts as a role edit only if the order already had an email. Any other entry
     * is updated locally at once. Totals do not change, so updateCartItems is not called.
     */
    override fun editEmail(orderDetail: OrderDetail2, email: String) {
        if (isAlreadyAssigned(email)) {
            view.showToast("Este Correo ya fue asignado")
        } else if (isRebuy && !orderDetail.isNewLicense) {
            if(orderDetail.assignedTo == "") {
                onBindUser(orderDetail, email, false)
            } else {
                onBindUser(orderDetail, email, true)
            }
        } else {
            val orders = license.orders.filter { it.index == orderDetail.index }
            orders.forEach{ orderDetail ->
                orderDetail.assignedTo = email
            }
            val levels = licenseLevels.filter { levels ->
                levels.license.addonLevelId == orderDetail.addonLevelId
            }
            levels.forEach { levels ->
                levels.labels[orderDetail.index] = email
                currentLicenseLevel = levels
            }
            currentLicenseLevel?.let {
                view.refreshItemLicenseView(it, batchCount, totalCost, orderDetail)
            }
            view.refreshDetailView(currentOrderList, batchCount, totalCost)
            currentLicenseLevel = null
        }
    }

    /**
     * Nothing is sent when the order has no licenseId, because call stays null. The local order
     * and label change only after a successful bind.
     */
    private fun onBindUser(orderDetail: OrderDetail2, email: String, isRoleEdit: Boolean) {
        var call: Call<JsonObject>? = null
        if(view.isOnline() == true) {
            orderDetail.licenseId?.let {
                call = request.postProxyDetailsResult(
                        view.getWebJsonToken(),
                        view.getMobileId(),
                        "/bsd/cloud/rallavik-services//v1/license/createAndBind/",
                        BindDto(it, orderDetail.assignedRoleId, isRoleEdit, email)
                )
            }
            call?.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    ProgressDialogManager.getInstance().dismissProgressDialog()
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val orders = license.orders.filter { it.index == orderDetail.index }
                        orders.forEach{ orderDetail ->
                            orderDetail.assignedTo = email
                        }
                        val levels = licenseLevels.filter { levels ->
                            levels.license.addonLevelId == orderDetail.addonLevelId
                        }
                        levels.forEach { levels ->
                            levels.labels[orderDetail.index] = email
                            currentLicenseLevel = levels
                        }
                        currentLicenseLevel?.let {
                            view.refreshItemLicenseView(it, batchCount, totalCost, orderDetail)
                        }
                        view.refreshDetailView(currentOrderList, batchCount, totalCost)
                        currentLicenseLevel = null
                    } else {
                        view.showToast("Error al editar el correo")
                    }
                }
            })
        }else{
            view.showToast("Error de conexión")
        }
    }

    /**
     * Unbinds the license, and on success binds the email again with isRoleEdit true. Failure only
     * dismisses the progress dialog.
     */
    private fun unBindUser(orderDetail: OrderDetail2, email: String) {
        val isRoleEdit = orderDetail.assignedTo != ""
        var call: Call<JsonObject>? = null
        orderDetail.licenseId?.let {
            call = request.postProxyDetails(
                    view.getWebJsonToken(),
                    view.getMobileId(),
                    "/bsd/cloud/rallavik-services//v1/license/unbind/",
                    BindDto(it, orderDetail.assignedRoleId, isRoleEdit, email))
        }
        call?.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                ProgressDialogManager.getInstance().dismissProgressDialog()
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    onBindUser(orderDetail, email, true)
                }
            }
        })
    }

    /**
     * Sends two independent requests: one for the organization and one for the levels. The levels
     * callback reads organization.licenses, so it uses the server's organization only if that
     * response arrived first. Otherwise it uses whatever organization held before.
     */
    override fun reloadJson(){
        if(view.isOnline() == true){
            val addonModuleId = view.getRallavikModuleId()
            val organizationId = view.getOrganizationId()

            val call: Call<Organization2> = request.getProxyDetails(view.getWebJsonToken(), view.getMobileId(), "/bsd/cloud/rallavik-services//v1/catalogs/organization/%1\$s".format(organizationId))
            call.enqueue(object : Callback<Organization2> {
                override fun onFailure(call: Call<Organization2>?, t: Throwable?) {
                    view.onFailure()
                }

                override fun onResponse(call: Call<Organization2>, response: Response<Organization2>) {
                    if (response.isSuccessful) {
                            response.body()?.let {
                                setOrganization(it)
                            }
                    }
                }
            })

            val call2: Call<MutableList<License>> = if (promoCode != "") {
                request.listAddonLevelsByInvitation(addonModuleId, promoCode)
            } else {
                request.listAddonLevels(addonModuleId)
            }
            call2.enqueue(object : Callback<MutableList<License>> {
                override fun onFailure(call: Call<MutableList<License>>, t: Throwable) {
                    view.onFailure()
                }

                override fun onResponse(call: Call<MutableList<License>>, response: Response<MutableList<License>>) {
                    if (response.isSuccessful) {
                        response.body()?.let { data ->
                            removeAllLicenses()
                            setLicenseArrayList(data)
                            var email = owner.email
                            // Every restored entry gets the same email: the first organization
                            // license's assignedTo when it is non-null, and the owner's email
                            // otherwise.
                            if(organization.licenses.isNotEmpty()) {
                                if(organization.licenses[0].assignedTo != null) {
                                    email = organization.licenses[0].assignedTo
                                }
                            }
                            // Each organization license is matched to its level by addonLevelId.
                            // Each match becomes a renewal entry that carries the server licenseId
                            // and passes false where new cart entries pass true.
                            for (license in organization.licenses) {
                                for (license2 in data) {
                                    if (license.addonLevelId == license2.addonLevelId) {
                                        val orderDetail = OrderDetail2(license.addonDurationId, license.addonLevelId, email, license.assignedRoleId, license.licenseId, license2.abbreviation, false, license.addonLevelId, license.addonDurationId)
                                        orderDetail.isRenewal = true
                                        // Duration 1 is restored as a monthly entry. Every other
                                        // duration id is restored as yearly.
                                        if(license.addonDurationId == 1) {
                                            showMonthlyLicense(orderDetail)
                                        } else {
                                            showYearlyLicense(orderDetail)
                                        }
                                    }
                                }
                            }
                            updateCartItems()
                            view.showLicenses(licenseLevels, batchCount, totalCost, this@LicensePresenter.license.orders)
                            view.hideProgressBar()
                        }
                    }
                }
            })
        }else{
            view.showToast("Error de conexión")
        }
    }

    /**
     * Preselects the duration whose description equals the order's levelName. When no description
     * matches, the index is -1.
     */
    override fun onShowEditDurationDialog(orderDetail: OrderDetail2) {
        currentOrderDetail = orderDetail
        val durationList: ArrayList<String> = arrayListOf()
        durations.forEach {
            durationList.add(it.description)
        }

        val selectedIndex = durationList.indexOf(orderDetail.levelName)

        view.showEditDurationDialog(durationList, selectedIndex)
    }

    /**
     * Rebuilds the licenses snapshot in level order and preselects the order's current level. If
     * no level matches, the preselected index stays 0.
     */
    override fun onShowEditAddonLevelDialog(orderDetail: OrderDetail2) {
        currentOrderDetail = orderDetail
        licenses.clear()
        var selectedIndex = 0
        for (i in 0 until licenseLevels.size) {
            licenses.add(licenseLevels[i].license)
            if (licenseLevels[i].license.addonLevelId == orderDetail.addonLevelId) {
                selectedIndex = licenseLevels.indexOf(licenseLevels[i])
            }
        }
        val addonsList = arrayListOf<String>()
        for (i in licenses) {
            addonsList.add(i.name)
        }

        view.showEditAddonLevelDialog(addonsList, selectedIndex)
    }

    /**
     * Owner entries (role id 1) return without a dialog. currentOrderDetail is still set for them.
     */
    override fun onShowEditUserTypeDialog(orderDetail: OrderDetail2) {
        currentOrderDetail = orderDetail
        if (orderDetail.assignedRoleId != 1) {

            val roles: ArrayList<String> = arrayListOf()
            role.forEach {
                if(it.isVisible) {
                    roles.add(it.name)
                }
            }
            // The index is found by matching the role name against the order's description. When
            // no role name matches, it is -1.
            val selectedIndex = roles.indexOf(orderDetail.description)
            view.showEditUserTypeDialog(roles, selectedIndex)
        } else {
            return
        }
    }

    /**
     * Only a rebuy shows the payment dialog. A first purchase moves straight to the next page.
     */
    override fun onShowPaymentDialog() {
        if (isRebuy) {
            view.showPaymentDialog()
        } else {
            view.onSetViewPager()
        }
    }

    /**
     * Only orders that have an email and a different role are changed. A server-side license
     * changes role only after a successful remote call. A new entry changes at once.
     */
    override fun editRoleId(selectedOption: Int) {
        val orders = license.orders.filter { it.index == currentOrderDetail?.index }
        orders.forEach { orderDetail ->
            if(orderDetail.assignedTo != "") {
                if(orderDetail.assignedRoleId != role[selectedOption].roleId) {
                    if (!orderDetail.isNewLicense) {
                        val postBody: JsonObject = JsonObject()
                        postBody.addProperty("email", orderDetail.assignedTo)
                        postBody.addProperty("newRoleId", role[selectedOption].roleId)
                        val call: Call<JsonObject>? = request.postProxyJson(
                            view.getWebJsonToken(),
                            view.getMobileId(),
                            "/bsd/cloud/rallavik-services//v1/organizationId/%1\$s/user/changeRole".format(
                                view.getOrganizationId()
                            ), postBody
                        )
                        call?.enqueue(object : Callback<JsonObject> {
                            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            }

                            override fun onResponse(
                                call: Call<JsonObject>,
                                response: Response<JsonObject>
                            ) {
                                // Uses the captured orderDetail, because currentOrderDetail has
                                // already been reset to null by the time this callback runs.
                                if (response.isSuccessful) {
                                    orderDetail.assignedRoleId = role[selectedOption].roleId
                                    orderDetail.description = role[selectedOption].name
                                    view.refreshDetailView(currentOrderList, batchCount, totalCost)
                                    currentOrderDetail = null
                                } else {
                                    val responseErrorBody: String? =
                                        response.errorBody()?.string()
                                    responseErrorBody?.let {
                                        val jsonObjectResponse = JSONObject(it)
                                        view.showToast(jsonObjectResponse.toString())
                                    }
                                }
                            }
                        })
                    } else {
                        orderDetail.assignedRoleId = role[selectedOption].roleId
                        orderDetail.description = role[selectedOption].name
                    }
                }
            }
        }
        // Runs right away, before any remote role change has answered. A successful answer
        // refreshes the view again.
        view.refreshDetailView(currentOrderList, batchCount, totalCost)
        currentOrderDetail = null
    }

    public fun getOrder(): OrderRequest {
        return order
    }

    public fun setOrder(order: OrderRequest) {
        this.order = order
    }

    public fun getLicenseArrayList(): List<License> {
        return licenseArrayList
    }

    public fun setLicenseArrayList(licenseArrayList: List<License>) {
        this.licenseArrayList = licenseArrayList
    }

    public fun getAddonArrayList(): List<LicenseAddon2> {
        return addonArrayList
    }

    public fun setAddonArrayList(addonArrayList: List<LicenseAddon2>) {
        this.addonArrayList = addonArrayList
    }

    public fun getResponseOrder(): LicenseDetails {
        return responseOrder
    }

    public fun setResponseOrder(responseOrder: LicenseDetails) {
        this.responseOrder = responseOrder
    }

    /**
     * Returns the same object as getResponseOrder.
     */
    fun getOrderResponse(): LicenseDetails {
        return responseOrder
    }

    public fun getDurations(): List<LicenseDuration> {
        return durations
    }

    public fun setDurations(durations: List<LicenseDuration>) {
        this.durations = durations
    }

    public fun getLicense(): LicenseOrder {
        return license
    }

    public fun setLicense(license: LicenseOrder) {
        this.license = license
    }

    public fun getOrganization(): Organization2 {
        return organization
    }

    public fun setOrganization(organization: Organization2) {
        this.organization = organization
    }

    public fun getOwner(): ContactInfo {
        return owner
    }

    public fun setOwner(owner: ContactInfo) {
        this.owner = owner
    }

    public fun getPaymentCard(): PaymentCard {
        return paymentCard
    }

    public fun setPaymentCard(paymentCard: PaymentCard) {
        this.paymentCard = paymentCard
    }

    /**
     * Returns the live list, not a copy. getUserType adds to it through this getter.
     */
    public fun getRole(): ArrayList<UserRole> {
        return role
    }

    public fun setRole(role: ArrayList<UserRole>) {
        this.role = role
    }

    public fun getLicenseLevels(): ArrayList<LicenseLevel> {
        return licenseLevels
    }

    public fun setLicenseLevels(licenseLevels: ArrayList<LicenseLevel>) {
        this.licenseLevels = licenseLevels
    }

    /**
     * Returns the same live role list as getRole.
     */
    fun getRoles(): List<UserRole> {
        return this.getRolesList()
    }

    public fun getBatchCount(): Int {
        return batchCount
    }

    public fun setBatchCount(batchCount: Int) {
        this.batchCount = batchCount
    }

    public fun getTotalCost(): Float {
        return totalCost
    }

    public fun setTotalCost(totalCost: Float) {
        this.totalCost = totalCost
    }

    public fun getTax(): Float {
        return tax
    }

    public fun setTax(tax: Float) {
        this.tax = tax
    }

    public fun getPromoCode(): String {
        return promoCode
    }

    public fun setPromoCode(promoCode: String) {
        this.promoCode = promoCode
    }

    public fun getRolesList(): ArrayList<UserRole> {
        return role
    }

    /**
     * Second link of the startup chain. It appends only visible roles and does not clear the list
     * first. Failures are ignored.
     */
    private fun getUserType() {
        val call = request.listRoles()
        call.enqueue(object : Callback<List<UserRole>> {
            override fun onFailure(call: Call<List<UserRole>>, t: Throwable) {}
            override fun onResponse(call: Call<List<UserRole>>, response: Response<List<UserRole>>) {
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                    body.filter { userRole ->
                        userRole.isVisible
                    }.forEach { userRole ->
                        getRole().add(userRole)
                    }
                }
                }
            }
        })
    }

    /**
     * Sends the order's licenseId and its current addonLevelId to the server for a cost preview.
     * The returned monthly or annual costs are applied to every cart order with that licenseId,
     * depending on the order's duration.
     */
    private fun getPreviewNewCost(orderDetail: OrderDetail2) {
        if(view.isOnline() == true){
            var response: CostBreakdown? = null
            val body = JsonObject()
            body.addProperty("licenseId", orderDetail.licenseId)
            body.addProperty("addonLevelId", orderDetail.addonLevelId)
            val call: Call<CostBreakdown> = request.postProxyStatus(
                    view.getWebJsonToken(),
                    view.getMobileId(),
                    "/bsd/cloud/rallavik-services//v1/license/modifyOrderPreview/",
                    body
            )
            call.enqueue(object : Callback<CostBreakdown> {

                override fun onFailure(call: Call<CostBreakdown>, t: Throwable) {}
                override fun onResponse(call: Call<CostBreakdown>, res: Response<CostBreakdown>) {
                    if (res.isSuccessful) {
                        response = res.body()
                        val orders = license.orders.filter {
                            it.licenseId == orderDetail.licenseId
                        }
                        orders.forEach { item ->
                            response?.let {
                                if (orderDetail.addonDurationId == 1) {
                                    item.subTotalCost = it.costMonthly
                                    item.totalCost = it.costMonthlyWithTax
                                } else {
                                    item.subTotalCost = it.costAnnually
                                    item.totalCost = it.costAnnuallyWithTax
                                }
                            }
                            // An entry counts as a renewal when its level or its duration differs
                            // from the original one, according to LicenseOrder's checks.
                            item.isRenewal = !license.isOriginalAddonLevel(orderDetail) || !license.isOriginalDuration(orderDetail)
                        }
                        // Totals are recomputed after the costs change, so the detail view gets
                        // the updated sums.
                        updateCartItems()
                        view.refreshDetailView(currentOrderList, batchCount, totalCost)
                    }
                }
            })
        }else{
            view.showToast("Error de conexión")
        }
    }
}
