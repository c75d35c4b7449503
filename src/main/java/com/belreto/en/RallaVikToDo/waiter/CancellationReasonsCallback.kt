/*
 * Handles the result of a cloud request for cancellation reasons on behalf of
 * CancelProductActivity. Both outcomes dismiss the activity's progress dialog first. A failure
 * shows the error text in a toast, and a success fills the activity's spinner.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.widget.ArrayAdapter
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.model.ReasonInfo as MotivoCancelation
import com.belreto.qbitsapp.todo.cams.R

class CancellationReasonsCallback(private val activityCancel: CancelProductActivity) : CloudApi.ResultCallback{


    override fun onFailed(error: String?) {
        activityCancel.barProgress.getDialog().dismiss()
        Toast.makeText(activityCancel, error, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        activityCancel.barProgress.getDialog().dismiss()
        // The cast result is stored on the activity before its descriptions are copied in order,
        // so spinner position i matches cancelaciones[i].
        activityCancel.cancelaciones = result as ArrayList<MotivoCancelation>
        val spinnerList = ArrayList<String?>()
        for (motivo in activityCancel.cancelaciones!!) {
            spinnerList.add(motivo.description)
        }
        val adapter = ArrayAdapter(activityCancel.applicationContext,  R.layout.spinner_item, spinnerList)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        activityCancel.spinner!!.adapter = adapter
    }
}
