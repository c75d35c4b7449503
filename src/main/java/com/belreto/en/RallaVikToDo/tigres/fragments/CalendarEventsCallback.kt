/*
 * Fills the fragment's spinner with the received titles and keeps the items in salesList in the
 * same order, so spinner position i is salesList[i].
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.widget.ArrayAdapter
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.TitleListResponse
import com.belreto.qbitsapp.todo.cams.R

public class CalendarEventsCallback(private val holder: SalePartyTokenCallback) : CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
        holder.fragment.barProgress.dialog().dismiss()
        Toast.makeText(holder.fragment.context, s, Toast.LENGTH_SHORT).show()
        holder.fragment.loading = false

    }


    override fun onFinished(o: Any?) {
        // Set before the adapter so that, when the spinner reports its first item,
        // SpinnerItemSelectedListener does not show the progress dialog again.
        holder.fragment.loading = true
        val calendar = o as TitleListResponse
        holder.fragment.salesList = calendar.data
        val title: MutableList<String> = mutableListOf()
        for (triger in calendar.data) {
            title.add(triger.title)
        }
        val adapter = ArrayAdapter(holder.fragment.context!!, R.layout.spinner_item, title)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        holder.fragment.spinner!!.adapter = adapter
        // With no items no selection is reported, so the dialog is closed here instead.
        if (calendar.data.size == 0) {
            holder.fragment.barProgress.dialog().dismiss()
        }

    }

}
