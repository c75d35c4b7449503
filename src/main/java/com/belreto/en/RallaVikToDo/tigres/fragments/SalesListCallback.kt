/*
 * Handles the season-ticket list reply. The result is cast to SeasonTicketResponse and its data is
 * shown in the fragment's RecyclerView through a new MySalesAdapter. A failure shows the message
 * instead.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.adapter.MySalesAdapter
import com.belreto.en.RallaVikToDo.tigres.model.SeasonTicketResponse

class SalesListCallback(val owner: SalesTokenCallback):CloudApi.ResultCallback
{
    override fun onFailed(message: String?)
    {
        owner.fragment.barProgress.dialog.dismiss()
        Toast.makeText(owner.fragment.context,message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(`object`: Any?)
    {
        val sales: SeasonTicketResponse = `object` as SeasonTicketResponse

        val context = owner.fragment.context
        val recyclerView = owner.fragment.recyclerView
        // If the fragment has lost its context or recycler view by the time the reply arrives,
        // only the dialog is closed.
        if (context == null || recyclerView == null)
        {
            owner.fragment.barProgress.dialog.dismiss()
            return
        }
        val adapter = MySalesAdapter(sales.data, context)

        recyclerView.adapter = adapter

        owner.fragment.barProgress.dialog.dismiss()
    }
}
