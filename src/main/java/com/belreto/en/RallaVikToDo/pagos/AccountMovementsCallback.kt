/*
 * Handles the cloud request for account movements: success casts the result to TransactionHistory
 * and binds its content to the activity's list through a new adapter, while failure shows the
 * message as a toast. Both paths close the progress dialog.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.adapters.AccountMovementsAdapter
import com.belreto.en.RallaVikToDo.pagos.model.TransactionHistory

class AccountMovementsCallback(private val activity: AccountMovementsActivity) : CloudApi.ResultCallback {
    override fun onFinished(o: Any?) {
        val history = o as TransactionHistory
        val transactions = history.content

        val adapter = AccountMovementsAdapter(activity, transactions)
        activity.recyclerView!!.adapter = adapter

        activity.barProgress.dialog.dismiss()
    }

    override fun onFailed(s: String?) {
        activity.barProgress.dialog.dismiss()

        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
    }
}
