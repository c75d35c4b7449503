/*
 * Shows the cart's order details as a list and passes each edit request from a row to the hosting
 * activity. onAttach requires the host to implement OrderEditListener, and onDetach clears that
 * reference, so a forward made after detach does nothing. onCreateView binds the views.
 * onRefreshDetailView must run once before updateDataList, because it creates the adapter that
 * updateDataList notifies. Both methods end in updateCartItems, which redraws the license count
 * badge and the order total.
 */
package com.rallavik.license.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.license.core.R

import com.rallavik.license.ui.adapter.LicenseDetailsAdapter
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2

class FragmentLicenseDetail : Fragment(), LicenseDetailsAdapter.ActionListener {

    private lateinit var totalOrdersTextView: TextView
    private lateinit var totalLicensesTextView: TextView
    private var fragmentListener: OrderEditListener? = null
    internal lateinit var adapter: LicenseDetailsAdapter

    private lateinit var helpLevels: TextView
    private var searchUsersTitle: TextView? = null
    private lateinit var searchBar: LinearLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * Puts the localized selection label and a space before the level; helpLevels must already be
     * bound by onCreateView.
     */
    private fun setHelpTitle(level: String) {
        helpLevels.text = "${getString(R.string.text_selection)} $level"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at once when the host lacks the listener, so every forward call below has a
        // target while the fragment is attached.
        if (context is OrderEditListener) {
            fragmentListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)

        val v = inflater.inflate(R.layout.fragment_licence_detail, container, false)

        // Lets onOptionsItemSelected receive the home and next menu clicks.
        setHasOptionsMenu(true)

        recyclerView = v.findViewById(R.id.rvContacts)
        totalLicensesTextView = v.findViewById(R.id.total_lic)
        totalOrdersTextView = v.findViewById(R.id.total_order)

        // Each change to the search text goes to a LicenseSearchListener built with this fragment.
        v.findViewById<SearchView>(R.id.searchUser).setOnQueryTextListener(LicenseSearchListener(this))

        recyclerView.layoutManager = LinearLayoutManager(activity)

        helpLevels = v.findViewById<View>(R.id.helpLevels) as TextView
        helpLevels.setOnClickListener(HelpDialogClickListener(v))

        searchBar = v.findViewById<View>(R.id.searchBar) as LinearLayout

        return v
    }


    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference turns the null-checked forwards below into no-ops after
        // detach.
        fragmentListener = null
    }


    /**
     * Each row edit callback hands the row's OrderDetail2 to the host unchanged.
     */
    override fun onEditAddonLevelClick(orderDetail: OrderDetail2) {
        fragmentListener?.onEditAddonLevelClick(orderDetail)
    }

    override fun onEditUserTypeClick(orderDetail: OrderDetail2) {
        fragmentListener?.onEditUserTypeClick(orderDetail)
    }

    override fun onEditDurationClick(orderDetail: OrderDetail2) {
        fragmentListener?.onEditDurationClick(orderDetail)
    }

    override fun onEditMailClick(orderDetail: OrderDetail2) {
        fragmentListener?.onEditMailClick(orderDetail)
    }


    /**
     * Home goes back and next moves forward, both through the host, and both return true to
     * consume the click; any other item gets the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                fragmentListener?.goBack()
                true
            }
            R.id.next -> {
                fragmentListener?.onNextPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }



    /**
     * Builds a new adapter over orders with this fragment as row listener, attaches it, and then
     * refreshes the totals.
     */
    fun onRefreshDetailView(orders: ArrayList<OrderDetail2>, batchCount: Int, total: Float) {

        adapter = LicenseDetailsAdapter(orders, this)
        recyclerView.adapter = adapter

        updateCartItems(batchCount, total)
    }


    /**
     * Redraws every row of the existing adapter without replacing it; the lateinit adapter throws
     * UninitializedPropertyAccessException if onRefreshDetailView has not run yet.
     */
    fun updateDataList(batchCount: Int, total: Float) {
        adapter.notifyDataSetChanged()
        updateCartItems(batchCount, total)
    }

    private fun updateCartItems(batchCount: Int, total: Float) {
        totalLicensesTextView.text = batchCount.toString()

        // Any count above zero shows the loaded cart icon; zero or a negative count shows the
        // default icon.
        if (batchCount > 0) {
            totalLicensesTextView.setBackgroundResource(R.drawable.icon_cart_loaded)
        } else {
            totalLicensesTextView.setBackgroundResource(R.drawable.icon_cart_default)
        }

        // Formats to two decimals in the default locale, so a total of 1234.5 gives 1234.50
        // followed by " MXN".
        totalOrdersTextView.text = "${String.format("%.2f", total)} MXN"
    }


    /**
     * This interface must be implemented by activities that contain this.
     */
    interface OrderEditListener : CheckoutListener {
        fun onEditAddonLevelClick(orderDetail: OrderDetail2)

        fun onEditUserTypeClick(orderDetail: OrderDetail2)

        fun onEditDurationClick(orderDetail: OrderDetail2)

        fun onEditMailClick(orderDetail: OrderDetail2)
    }

}
