/*
 * Shows the ticket list for the selected page in the fragment's recycler view; both outcomes close
 * the progress dialog and clear the loading flag.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.adapter.SalesAbonoAdapter
import com.belreto.en.RallaVikToDo.tigres.model.TicketResponse

public class AbonosResponseCallback(val fragment: SalePartyFragment) : CloudApi.ResultCallback {
    override fun onFailed(s: String?) {
        fragment.barProgress.dialog().dismiss()
        Toast.makeText(fragment.context, s, Toast.LENGTH_SHORT).show()
        fragment.loading = false
    }

    override fun onFinished(o: Any?) {
        fragment.barProgress.dialog().dismiss()
        // Entries and adapter are replaced together because SendAbonosClickListener checks entries
        // and reads the selections from the adapter.
        val abono = o as TicketResponse
        fragment.entries = abono.data
        fragment.adapter = SalesAbonoAdapter(fragment.entries, fragment.context!!)
        fragment.recyclerView!!.adapter = fragment.adapter
        fragment.loading = false
    }

}
