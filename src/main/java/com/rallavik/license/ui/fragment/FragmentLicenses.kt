/*
 * Lists license levels with a cart summary, lets the user add or remove yearly and monthly
 * licenses, and passes each action to the hosting activity through LicenseListener. The host sends
 * data back through fillAdapter, onRefreshView or onRefreshItemView. Each of these first redraws
 * the count badge and total, then updates the one LicenseAdapter that was created with the
 * fragment. A progress dialog built during view creation is closed by fillAdapter and onFailure.
 * Pulling to refresh asks for confirmation before anything is removed.
 */
package com.rallavik.license.ui.fragment

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.license.core.R
import app.license.LicenseLevel

import com.rallavik.license.ui.adapter.LicenseAdapter
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2
import com.rallavik.license.utils.Prefs

open class FragmentLicenses : Fragment(), LicenseAdapter.LicenseListener {

    private lateinit var totalOrdersTextView: TextView
    private lateinit var totalLicensesTextView: TextView
    private lateinit var recyclerView: RecyclerView
    internal lateinit var swipeContainer: SwipeRefreshLayout
    /**
     * Built in initViews with a fixed message and made non-cancelable, so the user cannot dismiss
     * it; fillAdapter and onFailure close it.
     */
    internal lateinit var pd: ProgressDialog
    private lateinit var textViewDisconnected: TextView

    @JvmField internal var mListener: LicenseListener? = null
    private var onFillAdapter: FillAdapterListener? = null
    /**
     * Created once with an empty list when the fragment is constructed; the refresh methods
     * replace its contents, not the adapter itself.
     */
    private val adapter = LicenseAdapter(ArrayList())

    private fun initViews() {

        pd = ProgressDialog(context).apply {
            setMessage(getString(R.string.data_get))
            setCancelable(false)
        }

        // Needs recyclerView to be bound already; onCreateView calls initViews right after its
        // findViewById calls.
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Handled inside the fragment rather than by the host: the adapter is told about the license
     * level directly.
     */
    override fun collapsePreviousLicense(license: LicenseLevel) {
        adapter.collapsePreviousLicense(license)
    }

    /**
     * Full reload: updates the totals, replaces the adapter data, registers this fragment as row
     * listener, scrolls back to the top, and then stops both the swipe spinner and the progress
     * dialog.
     */
    fun fillAdapter(list: ArrayList<LicenseLevel>, batchCount: Int, totalCost: Float, orders: ArrayList<OrderDetail2>) {
        updateCartItems(batchCount, totalCost)
        adapter.refreshData(list, orders)
        adapter.setListener(this)
        recyclerView.smoothScrollToPosition(0)
        swipeContainer.isRefreshing = false
        pd.dismiss()
    }

    /**
     * Any count above zero shows the loaded cart icon. The total is formatted to two decimals in
     * the default locale, so 99.999 gives 100.00 followed by " MXN".
     */
    fun updateCartItems(batchCount: Int, totalCost: Float) {
        totalLicensesTextView.text = batchCount.toString()

        if (batchCount > 0) {
            totalLicensesTextView.setBackgroundResource(R.drawable.icon_cart_loaded)
        } else {
            totalLicensesTextView.setBackgroundResource(R.drawable.icon_cart_default)
        }

        totalOrdersTextView.text = "${String.format("%.2f", totalCost)} MXN"
    }

    /**
     * Checks the host for each interface in turn. A failed check throws, but the empty catch
     * swallows it. A host lacking LicenseListener leaves both mListener and onFillAdapter null,
     * because the second check is skipped; a host lacking only FillAdapterListener leaves just
     * onFillAdapter null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is LicenseListener) {
                mListener = context
            } else {
                throw RuntimeException("$context must implement OnFragmentLicenseListener")
            }
            if (context is FillAdapterListener) {
                onFillAdapter = context
            } else {
                throw RuntimeException("$context must implement OnFillAdapterListener")
            }
        } catch (e: Exception) {
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        setHasOptionsMenu(true)
        val v = inflater.inflate(R.layout.fragment_licenses, container, false)

        recyclerView = v.findViewById(R.id.recyclerView)
        totalLicensesTextView = v.findViewById(R.id.total_lic)
        totalOrdersTextView = v.findViewById(R.id.total_order)
        swipeContainer = v.findViewById(R.id.swipeContainer)

        initViews()

        swipeContainer.setColorSchemeResources(android.R.color.holo_orange_dark)
        // Pulling down does not reload at once; it opens a non-cancelable dialog. Yes goes to
        // RemoveLicensesListener and No to DismissProgressListener; both receive the fragment.
        swipeContainer.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                activity?.let {
                    AlertDialog.Builder(it)
                            .setCancelable(false)
                            .setMessage(getString(R.string.confirm_reset_data))
                            .setPositiveButton(getString(R.string.Yes), RemoveLicensesListener(this@FragmentLicenses))
                            .setNegativeButton(getString(R.string.no), DismissProgressListener(this@FragmentLicenses))
                            .create().show()
                }
            }
        })

        // The adapter field is attached again each time the view is created, reusing the same
        // instance.
        recyclerView.adapter = adapter
        return v
    }


    override fun onDetach() {
        super.onDetach()
        // Only mListener is cleared here; onFillAdapter keeps its host reference after detach.
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefs is initialized before the host's onViewCreated callback runs.
        Prefs.init(context)
        mListener?.onViewCreated()
    }

    override fun onPause() {
        super.onPause()
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos()
    }

    /**
     * Single-row update: the totals come first, then the adapter refreshes only the given level
     * and its order detail.
     */
    fun onRefreshItemView(licenseLevel: LicenseLevel, batchCount: Int, totalCost: Float, orderDetail: OrderDetail2) {
        updateCartItems(batchCount, totalCost)
        adapter.refreshItem(licenseLevel, orderDetail)
    }

    /**
     * Unlike fillAdapter, this does not re-register the row listener, scroll, stop the swipe
     * spinner or close the progress dialog.
     */
    fun onRefreshView(licenseLevels: ArrayList<LicenseLevel>, batchCount: Int, totalCost: Float, orders: ArrayList<OrderDetail2>) {
        updateCartItems(batchCount, totalCost)
        adapter.refreshData(licenseLevels, orders)
    }


    /**
     * The row actions go straight to the host; they are open so that subclasses can intercept
     * them.
     */
    open fun onRemoveYearlyLicenseClick(licenseLevel: LicenseLevel) {
        mListener?.onRemoveYearlyLicenseClick(licenseLevel)
    }

    open fun onRemoveMonthlyLicenseClick(licenseLevel: LicenseLevel) {
        mListener?.onRemoveMonthlyLicenseClick(licenseLevel)
    }

    open fun onAddYearlyLicenseClick(licenseLevel: LicenseLevel) {
        mListener?.onAddYearlyLicenseClick(licenseLevel)
    }

    open fun onAddMonthlyLicenseClick(licenseLevel: LicenseLevel) {
        mListener?.onAddMonthlyLicenseClick(licenseLevel)
    }

    override fun onVideoItemClicked(url: String) {
        mListener?.onVideoItemClicked(url)
    }

    /**
     * Only addonLevelId is passed on, to the host's onShowOrders.
     */
    open fun showUsersForLicense(position: Int, addonLevelId: Int) {
        mListener?.onShowOrders(addonLevelId)
    }

    /**
     * Home goes back and next moves forward through the host, and both consume the click; any
     * other item gets the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                mListener?.goBack()
                true
            }
            R.id.next -> {
                mListener?.onNextPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reports a failed load with a short toast, shows the disconnected notice when it is bound
     * and closes the progress dialog.
     */
    fun onFailure() {
        Toast.makeText(context, getString(R.string.data_error_fetching), Toast.LENGTH_SHORT).show()
        if (::textViewDisconnected.isInitialized) textViewDisconnected.visibility = View.VISIBLE
        pd.dismiss()
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    interface LicenseListener : CheckoutListener {

        fun onAddYearlyLicenseClick(licenseLevel: LicenseLevel)
        fun onAddMonthlyLicenseClick(licenseLevel: LicenseLevel)
        fun onRemoveYearlyLicenseClick(licenseLevel: LicenseLevel)
        fun onRemoveMonthlyLicenseClick(licenseLevel: LicenseLevel)
        fun onShowOrders(addonLevelId: Int)
        fun onRemoveLicenses()
        fun onVideoItemClicked(pathVideo: String)
    }

    /**
     * Declares no members; onAttach checks the host for it and stores the host in onFillAdapter.
     */
    interface FillAdapterListener

    /**
     * Uses the activity as the toast context; it is open so that subclasses can change how
     * messages are shown.
     */
    open fun showToastMsg(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
