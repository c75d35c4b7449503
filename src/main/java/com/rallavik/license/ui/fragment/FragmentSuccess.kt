/*
 * Shows the ticket list at the end of checkout. The hosting context must implement
 * CheckoutListener; otherwise onAttach throws. The views are wired in onCreateView, and
 * showTickets then fills the list from a LicenseDetails.
 */
package com.rallavik.license.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.license.base.R
import com.rallavik.license.ui.adapter.TicketAdapter
import com.rallavik.license.ui.model.swaggerModels.LicenseDetails

class FragmentSuccess : Fragment() {

    private var listener: CheckoutListener? = null
    private lateinit var recyclerView: RecyclerView
    private var actSuccessButton: Button? = null
    private var orderOut: LicenseDetails = LicenseDetails()

    private fun initViews(v: View) {
        // This enables the onCreateOptionsMenu callback, which clears the menu so no menu items
        // from the host show on this screen.
        setHasOptionsMenu(true)
        recyclerView = v.findViewById(R.id.rv_ticket)
        actSuccessButton = v.findViewById(R.id.btnActSuccess)
        actSuccessButton?.setOnClickListener(SuccessButtonClickListener(this))
    }

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only while the fragment is attached, and onDetach sets it back to
        // null.
        if (context is CheckoutListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }


    @Override
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_success, container, false)
        initViews(v)
        return v
    }

    @Override
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Must be called after onCreateView, since recyclerView is lateinit; with null details
     * the list is left unchanged.
     */
    fun showTickets(orderOut: LicenseDetails) {
        if (orderOut.details != null) {
            val adapter = TicketAdapter(orderOut.details)
            // Each call builds a new layout manager and adapter, so calling it again replaces the
            // list instead of adding to it.
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
