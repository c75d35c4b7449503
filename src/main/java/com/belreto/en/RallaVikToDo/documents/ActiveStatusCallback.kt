/*
 * Final step, reached through PurseUploadCallback. On success it sets the shared Document's
 * expiration to "1", saves it and refreshes the list, just as CancelStatusCallback does with "4".
 * Both outcomes dismiss the progress dialog, and failures also toast the server message.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.network.CloudApi

internal class ActiveStatusCallback(private val parent: PurseUploadCallback) : CloudApi.ResultCallback {
    override fun onFailed(message: String?) {
        this.parent.handler.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(this.parent.handler.owner.activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        (this.parent.handler.purseRef).setExpiration("1")
        DocumentsDatabaseHelper.moneyTable.update(this.parent.handler.purseRef)
        val adapter = this.parent.handler.owner.activity.adapter
        adapter!!.notifyDataSetChanged()
        this.parent.handler.owner.activity.barProgress.dialog.dismiss()
    }
}
