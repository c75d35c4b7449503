/*
 * Second step of a card edit. Once CloudApi returns a Token, it sends the pending
 * CardUpdateRequest with that access token. On success it copies the new values into the shared
 * Document, saves it locally and refreshes the list. EditConfirmListener creates it after showing
 * the progress dialog, so every failure or success path here ends by dismissing that dialog.
 * Failures also toast the server message.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.Token

class UpdateDocumentCallback(parent: EditConfirmListener, edit: CardUpdateRequest) : CloudApi.ResultCallback {
    private final val edit: CardUpdateRequest
    private final val parent: EditConfirmListener

    init {
        this.parent = parent
        this.edit = edit
    }

    override fun onFailed(message: String?) {
        this.parent.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(this.parent.owner.activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        val token = result as Token
        // The nested callback runs only after the edit call answers, and it reads the Document
        // from elementRef at that moment.
        CloudApi.getInstance().setEditCard(this.edit, token.getAccess_token(), object : CloudApi.ResultCallback {
            override fun onFailed(message: String?) {
                this@UpdateDocumentCallback.parent.owner.activity.barProgress.dialog.dismiss()
                Toast.makeText(this@UpdateDocumentCallback.parent.owner.activity, message, Toast.LENGTH_SHORT).show()
            }

            override fun onFinished(result: Any?) {
                val element = this@UpdateDocumentCallback.parent.elementRef.element as Document

                element.setDocumentId(this@UpdateDocumentCallback.edit.getAliasNew())
                // The new limit arrives as a numeric string in hundredths: "12550" becomes 125.5
                // and is stored as "125.5". A non-numeric string throws NumberFormatException.
                element.setNotes((java.lang.Double.parseDouble(this@UpdateDocumentCallback.edit.getAmountLimitNew()) / 100).toString())
                element.setName(this@UpdateDocumentCallback.edit.getCustomerNameNew())
                // Limit type ids 1, 2 and 3 each choose a holder label; any other id keeps the
                // previous holder.
                if (this@UpdateDocumentCallback.edit.getLimitTypeCatIdNew() == 1) {
                    element.setHolder("Diario")
                } else if (this@UpdateDocumentCallback.edit.getLimitTypeCatIdNew() == 2) {
                    element.setHolder("Semanal")
                } else if (this@UpdateDocumentCallback.edit.getLimitTypeCatIdNew() == 3) {
                    element.setHolder("Mensual")
                }
                DocumentsDatabaseHelper.moneyTable.update(element)
                val adapter = this@UpdateDocumentCallback.parent.owner.activity.adapter
                adapter!!.notifyDataSetChanged()
                this@UpdateDocumentCallback.parent.owner.activity.barProgress.dialog.dismiss()
            }
        })
    }
}
