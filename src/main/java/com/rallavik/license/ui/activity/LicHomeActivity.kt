/*
 * Drives a six-page license purchase flow (register, license list, license detail, checkout,
 * payment, success) inside a pager the user cannot swipe, with a step indicator tracking progress.
 * The activity is the passive view of a presenter: fragment callbacks are forwarded to the
 * presenter, and the presenter calls back here to show dialogs, move pages or refresh whichever
 * fragment is current. Every refresh is routed through currentPosition, so that index must match
 * the page on screen for updates to arrive. onCreate must attach and start the presenter before
 * the toolbar is set up, because the toolbar title depends on the presenter's rebuy flag.
 */
package com.rallavik.license.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.kofigyan.stateprogressbar.StateProgressBar
import com.rallavik.license.R
import app.license.LicenseLevel
import app.license.UserRole
import com.rallavik.license.ui.adapter.FragmentTabAdapter
import com.rallavik.license.ui.fragment.CheckoutListener
import com.rallavik.license.ui.fragment.FragmentCheckoutDynamic
import com.rallavik.license.ui.fragment.FragmentLicenseDetail
import com.rallavik.license.ui.fragment.FragmentLicenses
import com.rallavik.license.ui.fragment.FragmentPay
import com.rallavik.license.ui.fragment.FragmentRegister
import com.rallavik.license.ui.fragment.FragmentSuccess
import com.rallavik.license.ui.model.swaggerModels.ActivationRequest
import com.rallavik.license.ui.model.swaggerModels.ContactInfo
import com.rallavik.license.ui.model.swaggerModels.LicenseDetails
import com.rallavik.license.ui.model.swaggerModels.LicenseOrder
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2
import com.rallavik.license.ui.model.swaggerModels.Organization2
import com.rallavik.license.ui.model.swaggerModels.PaymentCard
import com.rallavik.license.utils.ValidationUtils
import com.rallavik.license.view.NonSwipeableViewPager
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard
import kotlin.jvm.internal.Ref.IntRef

class LicHomeActivity : AppCompatActivity(), LicenseContract.View, CheckoutListener,
                        FragmentLicenses.LicenseListener, FragmentLicenses.FillAdapterListener,
                        FragmentLicenseDetail.OrderEditListener {

    /**
     * Created lazily on first use; onCreate touches it first through attachView, so the presenter
     * exists before any fragment callback can reach it.
     */
    val mPresenter: LicHomeView by lazy { LicensePresenter() }
    /**
     * Holds the six page fragments in pager order; getFragment(index) is how every refresh method
     * finds the fragment to update.
     */
    private lateinit var mSectionsStatePagerAdapter: FragmentTabAdapter

    private lateinit var mViewPager: NonSwipeableViewPager
    /**
     * Full-screen overlay shown during presenter work; its clickability is toggled so that while
     * it is visible it consumes touches aimed at the views beneath.
     */
    private lateinit var progressBar: FrameLayout
    private lateinit var stateProgressBar: StateProgressBar

    var role: List<UserRole> = ArrayList()

    /**
     * Empty until the presenter calls saveInvitedEmail; the add-license dialogs prefill and lock
     * their email field with it.
     */
    private var invitedEmail = ""
    /**
     * Index of the page the activity treats as current; it is advanced and reduced by hand in the
     * navigation methods and read by every refresh and routing method.
     */
    @JvmField var currentPosition = 0

    /**
     * Shows the up arrow so the toolbar back press can reach goBack, and swaps the title to the
     * rebuy text when the presenter reports a rebuy session.
     */
    private fun setUpToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            if (isRebuy())
                title = "Recompra"
        }
    }

    /**
     * Page order fixes the meaning of the indexes used everywhere else: 0 register, 1 licenses, 2
     * detail, 3 checkout, 4 pay, 5 success.
     */
    private fun setupViewPager(mSectionsStatePagerAdapter: FragmentTabAdapter, mViewPager: NonSwipeableViewPager) {
        val adapter: FragmentTabAdapter = mSectionsStatePagerAdapter
        adapter.addFragment(FragmentRegister(), "Fragment1")
        adapter.addFragment(FragmentLicenses(), "Fragment2")
        adapter.addFragment(FragmentLicenseDetail(), "Fragment3")
        adapter.addFragment(FragmentCheckoutDynamic(), "Fragment4")
        adapter.addFragment(FragmentPay(), "Fragment5")
        adapter.addFragment(FragmentSuccess(), "Fragment6")
        mViewPager.adapter = adapter
        // With six pages, a limit of six keeps every fragment alive, so getFragment returns an
        // attached fragment that can take a refresh even if it was visited long ago.
        mViewPager.offscreenPageLimit = 6
        // Page-change callbacks go to a separate listener that is given this activity.
        mViewPager.addOnPageChangeListener(LicHomeScrollListener(this))
    }

    private fun showMessage(msg: String) {
        Snackbar.make(findViewById(R.id.root_view), msg, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * These ids are the last argument passed to createNewAddonLevel by the add dialogs: 2 from
         * the yearly dialog, 1 from the monthly one.
         */
        const val DURATION_YEARLY_ID = 2
        const val DURATION_MONTHLY_ID = 1
        const val durationYearly = "Yearly"
        const val durationMonthly = "Monthly"

        /**
         * Builds the launch intent; the three extras are written under these exact keys, and
         * onCreate reads "isRebuy" back as a Boolean.
         */
        fun start(context: Context, isRebuy: Boolean, invitationCode: String, activationCode: String) {
            val intent = Intent(context, LicHomeActivity::class.java)
            intent.putExtra("isRebuy", isRebuy)
            intent.putExtra("invitationCode", invitationCode)
            intent.putExtra("activationCode", activationCode)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // Attaching first lets the presenter call back into this view during start.
        mPresenter.attachView(this)
        intent?.run {
            if (extras != null) {
                // Runs before setUpToolbar further down, because isRebuy asks the presenter, which
                // only knows the flag after start.
                mPresenter.start(extras.get("isRebuy") as Boolean)
            }
        }

        mSectionsStatePagerAdapter = FragmentTabAdapter(supportFragmentManager)
        mViewPager = findViewById(R.id.layout_content)
        progressBar = findViewById(R.id.progressBar)

        setUpToolbar()
        stateProgressBar = findViewById(R.id.your_state_progress_bar_id)


        // Must follow the findViewById calls, since setupViewPager uses mViewPager and later page
        // changes touch stateProgressBar.
        setupViewPager(mSectionsStatePagerAdapter, mViewPager)

    }


    /**
     * Create Manu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.register, menu)
        return true
    }

    override fun onOwnerCreate(owner: ContactInfo) {
        mPresenter.onSetOwner(owner)
    }

    override fun onOrganizationCreate(organization: Organization2) {
        mPresenter.onSetOrganization(organization)
    }

    override fun hideProgressBar() {
        progressBar.visibility = View.GONE
        progressBar.isClickable = false
    }

    override fun isOnline(): Boolean {
        return ValidationUtils.isNetworkAvailable(applicationContext)
    }


    /**
     * Moves the pager first, then updates the step indicator: pages 0, 1, 3 and 4 map to states
     * ONE to FOUR. Page 2 leaves the state unchanged and hands addonLevelId to the presenter, the
     * only case where that argument is used. Page 5 hides the indicator and removes up navigation,
     * so the success page has no back arrow. Any other number changes the page but nothing else.
     */
    fun setViewPager(fragmentNumber: Int, addonLevelId: Int) {
        mViewPager.currentItem = fragmentNumber
        when (fragmentNumber) {
            0 -> {
                stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.ONE
            }
            1 -> {
                stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.TWO
            }
            2 -> {
                mPresenter.onPageSelected(fragmentNumber, addonLevelId)
            }
            3 -> {
                stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.THREE
            }
            4 -> {
                stateProgressBar.currentStateNumber = StateProgressBar.StateNumber.FOUR
            }
            5 -> {
                stateProgressBar.visibility = View.GONE

                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(false)
                    setHomeButtonEnabled(false)
                }
            }
        }
    }

    override fun onSendOrder() {
        mPresenter.sendOrder()
    }

    override fun onFetchLicenseData(licenseLevels: ArrayList<LicenseLevel>) {
        mPresenter.onFetchData(licenseLevels)
    }

    /**
     * Queries the provider's mobileData path and keeps the "uuid" column of the last row. With no
     * rows, a null cursor or any exception, the empty default is returned, so callers get ""
     * rather than an error.
     */
    override fun getMobileId(): String {
        var mobileId = ""

        try {
            // The authority is built from this app's own package name, so the provider must be
            // registered under that package plus the RallaVikAppProvider suffix.
            val uri = Uri.parse("content://" + applicationContext.packageName + ".RallaVikAppProvider" + "/" + "license" + "/" + "mobileData")
            contentResolver.query(uri, null, null, null, null)
                    ?.let { cursor ->
                        cursor.moveToFirst()
                        // Every row overwrites the value, so with several rows the last one wins.
                        while (!cursor.isAfterLast) {
                            mobileId = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                            cursor.moveToNext()
                        }
                        cursor.close()
                    }
        } catch (e: Exception) {
        }

        return mobileId
    }

    /**
     * Same lookup as getMobileId on the same path, but reads the "token" column; also falls back
     * to "" on any failure.
     */
    override fun getWebJsonToken(): String {
        var jsonToken = ""

        try {
            val uri = Uri.parse("content://" + applicationContext.packageName + ".RallaVikAppProvider" + "/" + "license" + "/" + "mobileData")
            contentResolver.query(uri, null, null, null, null)
                    ?.let { cursor ->
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            jsonToken = cursor.getString(cursor.getColumnIndexOrThrow("token"))
                            cursor.moveToNext()
                        }
                        cursor.close()
                    }
        } catch (e: Exception) {
        }

        return jsonToken
    }

    fun onLoadJson () {
        mPresenter.loadJson()
    }

    /**
     * Reads "organizationId" from the basicData path; 0 is returned when there are no rows or the
     * query or column lookup fails.
     */
    override fun getOrganizationId(): Int {
        var organizationId = 0

        try {
            val uri = Uri.parse("content://" + applicationContext.packageName + ".RallaVikAppProvider" + "/" + "license" + "/" + "basicData")
            contentResolver.query(uri, null, null, null, null)
                    ?.let { cursor ->
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            organizationId = cursor.getInt(cursor.getColumnIndexOrThrow("organizationId"))
                            cursor.moveToNext()
                        }
                        cursor.close()
                    }
        } catch (e: Exception) {
        }

        return organizationId
    }

    /**
     * Same pattern as getOrganizationId on the basicData path, reading "rallavikModuleId" and falling
     * back to 0.
     */
    override fun getRallavikModuleId(): Int {
        var module = 0

        try {
            val uri = Uri.parse("content://" + applicationContext.packageName + ".RallaVikAppProvider" + "/" + "license" + "/" + "basicData")
            contentResolver.query(uri, null, null, null, null)
                    ?.let { cursor ->
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            module = cursor.getInt(cursor.getColumnIndexOrThrow("rallavikModuleId"))
                            cursor.moveToNext()
                        }
                        cursor.close()
                    }
        } catch (e: Exception) {
        }

        return module
    }

    /**
     * Each refresh method pushes presenter data into the fragment at currentPosition only when it
     * has the expected type; if the pager is on another page, the update is dropped without
     * notice.
     */
    override fun refreshLicenseView(licenseLevels: ArrayList<LicenseLevel>, batchCount: Int, totalCost: kotlin.Float, orders: ArrayList<OrderDetail2>) {
        val current = mSectionsStatePagerAdapter.getFragment(currentPosition)
        if (current is FragmentLicenses) {
            current.onRefreshView(licenseLevels, batchCount, totalCost, orders)
        }
    }

    /**
     * Delivers checkout totals only while the checkout page is current, by the same
     * currentPosition type check.
     */
    override fun refreshCheckoutView(organization: Organization2, list: List<LicenseLevel>, orderDetail: List<OrderDetail2>, total: Int, totalCost: kotlin.Float, subTotalCost: kotlin.Float) {
        val current = mSectionsStatePagerAdapter.getFragment(currentPosition)
        if (current is FragmentCheckoutDynamic) {
            current.onRefreshCheckoutView(organization, list, orderDetail, total, totalCost, subTotalCost)
        }
    }

    /**
     * Updates a single license row instead of the whole list, and only when the license page is
     * current.
     */
    override fun refreshItemLicenseView(licenseLevel: LicenseLevel, total: Int, subTotalCost: kotlin.Float, orderDetail: OrderDetail2) {
        val current = mSectionsStatePagerAdapter.getFragment(currentPosition)
        if (current is FragmentLicenses) {
            current.onRefreshItemView(licenseLevel, total, subTotalCost, orderDetail)
        }
    }

    /**
     * Only reaches the detail fragment when currentPosition points at it.
     */
    override fun refreshDetailView(orders: ArrayList<OrderDetail2>, batchCount: Int, totalCost: kotlin.Float) {
        val current = mSectionsStatePagerAdapter.getFragment(currentPosition)
        if (current is FragmentLicenseDetail) {
            current.onRefreshDetailView(orders, batchCount, totalCost)
        }
    }

    override fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        progressBar.isClickable = true
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onShowToast(msg: String) {
        showToast(msg)
    }

    override fun onAddMonthlyLicenseClick(licenseLevel: LicenseLevel) {
        mPresenter.addMonthlyLicenseClick(licenseLevel)
    }

    /**
     * The list shows the given keys with indexAt preselected. Add sends the typed email and later
     * an empty one, each with the checked row, to the presenter's monthly add.
     */
    override fun addMonthlyLicenseClick(keys: ArrayList<String>, indexAt: Int) {
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_email_add_with_types, null)
        val builder = AlertDialog.Builder(this)
        val listView = v.findViewById<ListView>(R.id.listview)
        listView.adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, keys)
        // Preselection matters beyond looks: the "owner" check below reads checkedItemPosition,
        // which at build time is this indexAt.
        listView.setItemChecked(indexAt, true)
        builder.setView(v)
        builder.setTitle(this.getString(R.string.text_license_add) + "\n" + this.getString(R.string.text_monthly))

        builder.setCancelable(false)

        val input: EditText = v.findViewById(R.id.et_input)

        // When the presenter says no owner exists yet, the email is fixed to the invited address
        // and cannot be edited.
        intent?.run {
            if (extras != null) {
                if (!mPresenter.isAlreadyHasOwner(1)) {
                    input.setText(invitedEmail)
                    input.isEnabled = false
                }
            }
        }

        builder.setPositiveButton(this.getString(R.string.btn_license_add), MonthlyLicenseEmailListener(this, input, listView))
        // Decided once when the dialog is built, from the preselected key. When that key is
        // "owner" there is no later button, so the owner's license cannot be created without an
        // email.
        if (keys[listView.checkedItemPosition] != "owner")
            builder.setNegativeButton(this.getString(R.string.btn_license_later), MonthlyLicenseNoEmailListener(this, listView))

        // Cancel only closes the dialog; the presenter is not called, so nothing is created.
        builder.setNeutralButton(this.getString(R.string.btn_license_cancel), MonthlyCancelListener.INSTANCE)

        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onAddYearlyLicenseClick(licenseLevel: LicenseLevel) {
        mPresenter.addYearlyLicenseClick(licenseLevel)
    }

    /**
     * Mirrors addMonthlyLicenseClick for the presenter's yearly add, with the annual title.
     */
    override fun addYearlyLicenseClick(keys: ArrayList<String>, indexAt: Int) {
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_email_add_with_types, null)
        val builder = AlertDialog.Builder(this)
        val listView = v.findViewById<ListView>(R.id.listview)
        listView.adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, keys)
        listView.setItemChecked(indexAt, true)
        builder.setView(v)
        builder.setTitle(this.getString(R.string.text_license_add) + "\n" + this.getString(R.string.text_annualy))

        builder.setCancelable(false)

        val input: EditText = v.findViewById(R.id.et_input)

        intent?.run {
            if (extras != null) {
                if (!mPresenter.isAlreadyHasOwner(1)) {
                    input.setText(invitedEmail)
                    input.isEnabled = false
                }
            }
        }

        builder.setPositiveButton(this.getString(R.string.btn_license_add), YearlyLicenseEmailListener(this, input, listView))
        // As in the monthly dialog, the later option is left out when the preselected key is
        // "owner".
        if (keys[listView.checkedItemPosition] != "owner")
            builder.setNegativeButton(this.getString(R.string.btn_license_later), YearlyLicenseNoEmailListener(this, listView))

        builder.setNeutralButton(this.getString(R.string.btn_license_cancel), YearlyCancelListener.INSTANCE)

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * With an empty list, a snackbar is shown and no dialog opens. Otherwise members whose
     * assignedRoleId is 1 are left out of the choices, and members with an empty assignedTo are
     * listed under the fixed literal address.
     */
    override fun removeYearlyLicenseClick(yearlyMembers: ArrayList<OrderDetail2>) {
        if (yearlyMembers.isEmpty().not()) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(this.getString(R.string.text_license_remove) + "\n" + this.getString(R.string.text_annualy))

            builder.setCancelable(false)


            val names = ArrayList<String>()
            val ordersDictionary = HashMap<Int, String>()
            // names keeps one entry per eligible member in list order, while ordersDictionary maps
            // each member's index to the same label, so two members with the same label leave two
            // map entries.
            for (i in 0 until yearlyMembers.size) {
                if (yearlyMembers[i].assignedRoleId != 1) {
                    if (yearlyMembers[i].assignedTo != "") {
                        names.add(yearlyMembers[i].assignedTo)
                        ordersDictionary[yearlyMembers[i].index] = yearlyMembers[i].assignedTo
                    } else {
                        names.add("mail@dominio.com")
                        ordersDictionary[yearlyMembers[i].index] = "mail@dominio.com"
                    }
                }
            }



            // The empty handler is enough, because the positive button reads the choice back from
            // the dialog's list view rather than from this callback.
            builder.setSingleChoiceItems(names.toTypedArray(), 0) { dialog, choice ->

            }

            builder.setPositiveButton(this.getString(R.string.btn_license_remove),
                    DialogInterface.OnClickListener { dialog, _ ->
                        val alert = dialog as AlertDialog
                        val choice = alert.listView.checkedItemPosition
                        val ordersDictionaryCopy = ordersDictionary
                        // The chosen label is matched back to member indexes by value. If several
                        // members share the label, orderId ends as whichever matching key the
                        // HashMap yields last. Example: members with index 4 and 7 both listed as
                        // the literal address leave orderId as 4 or 7, never both.
                        val ordersList = ordersDictionaryCopy.filter { it.value == names[choice] }
                        var orderId = 0
                        ordersList.forEach { orderId = it.key }
                        val ordersArray = ArrayList<OrderDetail2>()
                        // All members with that index are collected, and each one is removed
                        // through the presenter separately.
                        yearlyMembers.forEach {
                            if (it.index == orderId) {
                                ordersArray.add(it)
                            }
                        }

                        for (i in ordersArray) {
                            mPresenter.removeYearlyLicense(i)
                        }
                        dialog.dismiss()
                    })
            builder.setNegativeButton(this.getString(R.string.btn_license_cancel),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })

            val alertDialog = builder.create()
            alertDialog.show()
        } else {
            showMessage(this.getString(R.string.no_license_data))
        }
    }


    /**
     * Builds the same choice list as removeYearlyLicenseClick, and routes the removal to
     * removeMonthlyLicense.
     */
    override fun removeMonthlyLicenseClick(monthlyMembers: ArrayList<OrderDetail2>) {
        if (monthlyMembers.isEmpty().not()) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(this.getString(R.string.text_license_remove) + "\n" + this.getString(R.string.text_monthly))

            builder.setCancelable(false)

            val names = ArrayList<String>()
            val ordersDictionary = HashMap<Int, String>()
            for (i in 0 until monthlyMembers.size) {
                if (monthlyMembers[i].assignedRoleId != 1) {
                    if (monthlyMembers[i].assignedTo != "") {
                        names.add(monthlyMembers[i].assignedTo)
                        ordersDictionary[monthlyMembers[i].index] = monthlyMembers[i].assignedTo
                    } else {
                        names.add("mail@dominio.com")
                        ordersDictionary[monthlyMembers[i].index] = "mail@dominio.com"
                    }
                }
            }

            // An empty list here means every member had assignedRoleId 1, so an information alert
            // is shown and no removal dialog is built.
            if (names.isEmpty()) {
                val ownerAlert = AlertDialog.Builder(this)
                ownerAlert.setMessage("La licencia del due\u00f1o no puede ser eliminada.")
                ownerAlert.setPositiveButton("OK") { dialog, _ ->
                    dialog.dismiss()
                }
                val owneralertDialog = ownerAlert.create()
                owneralertDialog.show()
            } else {


                builder.setSingleChoiceItems(names.toTypedArray(), 0) { dialog, choice ->

                }

                builder.setPositiveButton(this.getString(R.string.btn_license_remove),
                        DialogInterface.OnClickListener { dialog, _ ->
                            val alert = dialog as AlertDialog
                            val choice = alert.listView.checkedItemPosition
                            val ordersDictionaryCopy = ordersDictionary
                            // The same matching by label as the yearly dialog: when labels repeat,
                            // the removal reaches whichever matching member index the map yields
                            // last.
                            val ordersList = ordersDictionaryCopy.filter { it.value == names[choice] }
                            var orderId = 0
                            ordersList.forEach { orderId = it.key }
                            val ordersArray = ArrayList<OrderDetail2>()
                            monthlyMembers.forEach {
                                if (it.index == orderId) {
                                    ordersArray.add(it)
                                }
                            }

                            for (i in ordersArray) {
                                mPresenter.removeMonthlyLicense(i)
                            }
                            dialog.dismiss()
                        })
                builder.setNegativeButton(this.getString(R.string.btn_license_cancel),
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        })

                val alertDialog = builder.create()
                alertDialog.show()
            }
        } else {
            showMessage(this.getString(R.string.no_license_data))
        }

    }

    override fun fillPromoCode(promoCode: String) {
        mPresenter.onFillPromoCode(promoCode)
    }


    override fun onRemoveAllLicenses() {
        mPresenter.removeAllLicenses()
    }

    override fun onRemoveMonthlyLicenseClick(licenseLevel: LicenseLevel) {
        mPresenter.removeMonthlyLicenseClick(licenseLevel)
    }

    override fun onRemoveYearlyLicenseClick(licenseLevel: LicenseLevel) {
        mPresenter.removeYearlyLicenseClick(licenseLevel)
    }

    /**
     * True when the presenter reports an owner for argument 1, the same check the add dialogs use
     * to decide whether the email field is locked.
     */
    fun licenseSelected(): Boolean {
        return mPresenter.isAlreadyHasOwner(1)
    }

    /**
     * Plays the URL inside an alert, without the fullscreen button.
     */
    override fun onVideoItemClicked(url: String) {
        // create alert to show video
        val view = View.inflate(this, R.layout.view_video, null)
        val videoplayer = view.findViewById<View>(R.id.videoplayer) as JCVideoPlayerStandard
        videoplayer.setUp(url, 0, "")
        videoplayer.fullscreenButton.visibility = View.GONE

        // The start button is pressed programmatically after 350 ms, so playback begins once the
        // dialog is on screen.
        videoplayer.postDelayed({ videoplayer.startButton.performClick() }, 350)

        AlertDialog.Builder(this).setView(view).setNegativeButton(getString(R.string.btn_dismiss)
        ) { dialog, which -> dialog.dismiss() }
                .setOnDismissListener { JCVideoPlayer.releaseAllVideos() }
                .create().show()
    }

    /**
     * Advances one page from currentPosition, the same as onSetViewPager().
     */
    fun onSetViewPager(position: Int) {
        ++currentPosition
        setViewPager(currentPosition, 0)
    }

    /**
     * Only the license page is told about a failure, and any exception while routing it is
     * swallowed.
     */
    override fun onFailure() {
        try {
            val current = mSectionsStatePagerAdapter.getFragment(currentPosition)
            if (current is FragmentLicenses) {
                current.onFailure()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Leaving always needs confirmation. The positive button runs the superclass handling
     * (superOnBackPressed), because calling onBackPressed would only open this dialog again.
     */
    override fun onBackPressed() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("Salir")
        alertDialog.setMessage("Si interrumpe el registro se restauraran los valores de las licencias " +
                "\u00bfEst\u00e1 seguro que desea salir? ")
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "S\u00ed", ExitConfirmListener(this, alertDialog))
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No") { dialog, which -> dialog.dismiss() }
        alertDialog.show()
    }

    /**
     * The default back handling, bypassing the confirmation above; ExitConfirmListener calls it.
     */
    fun superOnBackPressed() {
        super.onBackPressed()
    }

    fun isRebuy(): Boolean {
        return (mPresenter.onIsRebuy())
    }

    /**
     * Next means different things per page: on checkout it opens the payment question, on the
     * license and detail pages the presenter validates the licenses (false from the list, true
     * from the detail page), and on any other page it just advances one.
     */
    override fun onNextPressed() {
        val current = mSectionsStatePagerAdapter.getFragment(currentPosition)
        if (current is FragmentCheckoutDynamic) {
            mPresenter.onShowPaymentDialog()
        } else if (current is FragmentLicenses) {
            mPresenter.checkLicenses(false)
        } else if (current is FragmentLicenseDetail) {
            mPresenter.checkLicenses(true)
        } else {
            ++currentPosition
            setViewPager(currentPosition, 0)
        }
    }

    /**
     * When skipLicenseDetail is true, currentPosition grows by one but the pager moves two.
     * Example: from 1, currentPosition becomes 2 while the pager shows page 3, checkout.
     */
    override fun onSetViewPager(skipLicenseDetail: Boolean) {
        if (skipLicenseDetail) {
            ++currentPosition
            setViewPager(currentPosition + 1, 0)
        } else {
            ++currentPosition
            setViewPager(currentPosition, 0)
        }
    }

    override fun onSetViewPager() {
        ++currentPosition
        setViewPager(currentPosition, 0)
    }

    /**
     * At position 0, or on the license page in a rebuy session, back runs the exit confirmation
     * instead of moving. On checkout, currentPosition drops by one and the pager shows one below
     * that. Example: currentPosition 3 becomes 2 and the pager shows page 1. Any other page simply
     * steps back one.
     */
    override fun goBack() {
        var fragment = mSectionsStatePagerAdapter.getFragment(currentPosition)
        if (currentPosition > 0) {
            if (fragment is FragmentLicenses) {
                if (mPresenter.onIsRebuy()) {
                    onBackPressed()
                } else {
                    --currentPosition
                    setViewPager(currentPosition, 0)
                }
            } else if (fragment is FragmentCheckoutDynamic){
                currentPosition--
                setViewPager((currentPosition) - 1, 0)
            }
            else {
                --currentPosition
                setViewPager(currentPosition, 0)
            }
        } else {
            onBackPressed()
        }
    }

    /**
     * In a rebuy session the presenter reloads its data and the flow opens on the license page,
     * skipping registration.
     */
    override fun onViewCreated() {
        if (isRebuy()) {
            mPresenter.reloadJson()
            setViewPager(1, 0)
        }
    }

    /**
     * Clears all licenses before asking the presenter to fetch from storage again with this
     * context.
     */
    override fun onRemoveLicenses() {
        mPresenter.removeAllLicenses()
        mPresenter.onFetchRoom(this)
    }

    /**
     * Fills the license page's adapter only while it is current; exceptions while routing are
     * swallowed.
     */
    override fun showLicenses(list: ArrayList<LicenseLevel>, batchCount: Int, totalCost: kotlin.Float, orders: ArrayList<OrderDetail2>) {
        try {
            val current = mSectionsStatePagerAdapter.getFragment(currentPosition)
            if (current is FragmentLicenses) {
                current.fillAdapter(list, batchCount, totalCost, orders)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Yes and No go to separate listener objects that receive this activity: one for entering a
     * new card, one for the cash route.
     */
    override fun showPaymentDialog() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("Datos de tarjeta de cr\u00e9dito")
        alertDialog.setMessage("\u00bfDesea ingresar una nueva forma de pago?")
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "S\u00ed", SelectCardPaymentClick(this))
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", SelectCashPaymentClick(this))
        alertDialog.show()
    }

    override fun onGetRallavikModuleId(): Int {
        return getRallavikModuleId()
    }

    override fun saveInvitedEmail(invitedEmail: String) {
        this.invitedEmail = invitedEmail
    }

    /**
     * Keeps only the organizationId of the response, under "orgId" in the private "orderResponse"
     * preferences; apply writes to disk asynchronously.
     */
    override fun saveSharedPreference(response: LicenseDetails) {
        val prefs = getSharedPreferences("orderResponse", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt("orgId", response.organizationId).apply()
    }

    override fun setNewPage(page: Int) {
        setViewPager(page, 0)
    }

    override fun onPaymentCardCreate(paymentCard: PaymentCard) {
        mPresenter.onSetPaymentCard(paymentCard)
    }

    /**
     * Shows the response's tickets only while the success page is current.
     */
    override fun refreshSuccessView(response: LicenseDetails) {
        val current = mSectionsStatePagerAdapter.getFragment(currentPosition)
        if (current is FragmentSuccess) {
            current.showTickets(response)
        }
    }

    /**
     * Both card view switches act only when the pay page is current.
     */
    override fun onShowSelectCardView() {
        val current = mSectionsStatePagerAdapter.getFragment(currentPosition)
        if (current is FragmentPay) {
            current.showSelectCardView()
        }
    }

    override fun onShowCardEditView() {
        val current = mSectionsStatePagerAdapter.getFragment(currentPosition)
        if (current is FragmentPay) {
            current.showCardEditView()
        }
    }

    override fun setPresenter(presenter: LicHomeView) {

    }

    fun onLicensesOrderCreate(licensesOrder: LicenseOrder) {

    }

    /**
     * Jumps straight to the detail page. This is the only call that passes a non-zero
     * addonLevelId, which setViewPager gives to the presenter for page 2.
     */
    override fun onShowOrders(addonLevelId: Int) {
        setViewPager(2, addonLevelId)
    }

    fun onFillAdapter(list: ArrayList<LicenseLevel>) {
    }

    /**
     * tempItem starts at -1 and changes only when the user taps an item. Pressing modify without
     * tapping therefore changes nothing, even though indexAt shows as checked.
     */
    override fun showEditAddonLevelDialog(keys: ArrayList<String>, indexAt: Int) {
        val tempItem = IntRef()
        tempItem.element = -1

        val alertDialog = AlertDialog.Builder(this).setTitle(getString(R.string.text_modify_level))
        alertDialog.setSingleChoiceItems(keys.toTypedArray(), indexAt, AddonLevelSelectionListener(tempItem))
            .setPositiveButton(getString(R.string.text_modify), AddonLevelDialogListener(this, tempItem))
            .setNegativeButton(getString(R.string.text_cancel), null)
        alertDialog.show()
    }

    /**
     * The same choice handling as the addon level dialog: DurationDialogListener skips the edit
     * when no item was tapped.
     */
    override fun showEditDurationDialog(keys: ArrayList<String>, indexAt: Int) {
        val tempItem = IntRef()
        tempItem.element = -1

        val alertDialog = AlertDialog.Builder(this).setTitle(getString(R.string.text_modify_period))
        alertDialog.setSingleChoiceItems(keys.toTypedArray(), indexAt, DurationSelectionListener(tempItem))
            .setPositiveButton(getString(R.string.text_modify), DurationDialogListener(this, tempItem))
            .setNegativeButton(getString(R.string.text_cancel), null)
        alertDialog.show()
    }

    /**
     * RoleDialogListener skips the edit when no item was tapped, in the same way as the other edit
     * dialogs.
     */
    override fun showEditUserTypeDialog(keys: ArrayList<String>, indexAt: Int) {
        val tempItem = IntRef()
        tempItem.element = -1

        val alertDialog = AlertDialog.Builder(this).setTitle(getString(R.string.text_modify_period))
        alertDialog.setSingleChoiceItems(keys.toTypedArray(), indexAt, SelectionIndexListener(tempItem))
            .setPositiveButton(getString(R.string.text_modify), RoleDialogListener(this, tempItem))
            .setNegativeButton(getString(R.string.text_cancel), null)
        alertDialog.show()
    }

    /**
     * The field is prefilled with assignedTo unless it equals the fixed literal address, so that
     * address is never shown for editing.
     */
    override fun onEditMailClick(orderDetail: OrderDetail2) {
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_email_add, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(v)
        builder.setTitle(this.getString(R.string.text_edit))


        val input: EditText = v.findViewById(R.id.et_input)

        if (orderDetail.assignedTo != "mail@dominio.com")
            input.setText(orderDetail.assignedTo)
        // EditEmailClickListener sends a valid address with the order to the presenter.
        builder.setPositiveButton(this.getString(R.string.text_update), EditEmailClickListener(this, input, orderDetail))

        builder.setNegativeButton(this.getString(R.string.text_cancel), DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        })
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onEditUserTypeClick(orderDetail: OrderDetail2) {
        mPresenter.onShowEditUserTypeDialog(orderDetail)
    }

    override fun onEditDurationClick(orderDetail: OrderDetail2) {
        mPresenter.onShowEditDurationDialog(orderDetail)
    }

    override fun onEditAddonLevelClick(orderDetail: OrderDetail2) {
        mPresenter.onShowEditAddonLevelDialog(orderDetail)
    }

    /**
     * Updates the organization through the presenter, a separate route from onOrganizationCreate.
     */
    override fun updateOrganization(organization: Organization2) {
        mPresenter.onUpdateOrganization(organization)
    }

    /**
     * Passes the invitation code to the presenter as received, without any processing here.
     */
    override fun saveInvitationCode(invitationCode: ActivationRequest) {
        mPresenter.onSaveinvitationCode(invitationCode)
    }
}
