/*
 * Handles the result of a cloud call for one BovedaCard in ListGiftActivity. Both outcomes dismiss
 * the progress dialog: a failure shows the message as a toast, while success updates local rows
 * first and then refreshes the list.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.network.CloudApi

class ListGiftUpdateCallback(private val activity: ListGiftActivity, private val bovedaCard: BovedaCard) : CloudApi.ResultCallback {
    override fun onFailed(message: String?) {
        activity.barProgress.dialog.dismiss()
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Gives the card priority 4 and writes the string "4" to the expiration of each of its money
     * rows. These local changes are saved before notifyDataSetChanged so that the redrawn list
     * shows them.
     */
    override fun onFinished(result: Any?) {
        bovedaCard.priority = 4
        DatabaseHelper.getBovedaCardTable().update(bovedaCard)
        for (item in DocumentsDatabaseHelper.moneyTable.getAllMoney(bovedaCard.bovedaCardID)) {
            item.expiration = 4.toString()
            DocumentsDatabaseHelper.moneyTable.update(item)
        }
        activity.adapter!!.notifyDataSetChanged()
        activity.barProgress.dialog.dismiss()
    }

}
