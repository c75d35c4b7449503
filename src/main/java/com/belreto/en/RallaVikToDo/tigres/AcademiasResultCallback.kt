/*
 * Handles the result of a cloud request for the academias list. On success it treats the result as
 * a list of News, fills the activity's RecyclerView with a vertical AcademiaListAdapter and closes
 * the progress dialog. On failure it closes the dialog and shows the error text as a toast.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.orhanobut.logger.Logger
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.adapter.AcademiaListAdapter
import com.belreto.en.RallaVikToDo.tigres.model.News
import com.google.gson.JsonParseException

class AcademiasResultCallback(private val activity: ListAcademiasActivity, private val ads: String?) : CloudApi.ResultCallback {

    override fun onFinished(arg: Any?) {
        try {
            // The cast only checks that the result is an ArrayList; the element type is not
            // checked at run time.
            val list = arg as ArrayList<News>
            Logger.d("Fulanus1: " + list.toString())
            activity.findViewById<RecyclerView>(ViewIds.reclycle)!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            activity.findViewById<RecyclerView>(ViewIds.reclycle)!!.setHasFixedSize(true)
            activity.adapter = AcademiaListAdapter(list, ads as String , activity)
            activity.findViewById<RecyclerView>(ViewIds.reclycle)!!.adapter = activity.adapter
            activity.barProgress.getDialog().dismiss()
        } catch (e: JsonParseException ) {
            activity.barProgress.getDialog().dismiss()
            Logger.d("Fulanus3: " + e.toString())
        }

    }

    /**
     * arg is the failure message from CloudApi and is shown as it is.
     */
    override fun onFailed(arg: String?) {
        activity.barProgress.getDialog().dismiss()
        Toast.makeText(activity, arg, Toast.LENGTH_SHORT).show()
    }
}
