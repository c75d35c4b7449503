/*
 * Last step of the PIN-confirmed block flow, reached through SaveDocumentCallback. On success it
 * sets the shared Document's expiration to "4", persists it and refreshes the list. On failure it
 * only toasts the message. Both paths dismiss the progress dialog that PinChangeListener showed.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.network.CloudApi

class CancelStatusCallback(private val parent: SaveDocumentCallback) : CloudApi.ResultCallback {
    override fun onFailed(message: String?) {
        this.parent.parent.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(this.parent.parent.owner.activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        (this.parent.parent.elementRef.element as Document).setExpiration("4")
        DocumentsDatabaseHelper.moneyTable.update(this.parent.parent.elementRef.element as Document)
        val adapter = this.parent.parent.owner.activity.adapter
        adapter!!.notifyDataSetChanged()
        this.parent.parent.owner.activity.barProgress.dialog.dismiss()
    }
}
