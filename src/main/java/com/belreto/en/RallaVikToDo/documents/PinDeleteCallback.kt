/*
 * On the cancel callback, deletes the held Document from the money table and then from the list
 * adapter; the pinNew argument is not used.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import kotlin.jvm.internal.Ref

class PinDeleteCallback(private val host: CreditCardContactsActivity, private val item: Ref.ObjectRef<Document>)
    : UtilActivity.CancelListener {
    override fun onCancel(pinNew: String) {
        // The Ref is read here, when the callback fires, so whatever Document it holds at that
        // moment is the one removed.
        DocumentsDatabaseHelper.moneyTable.delete(item.element)
        host.activity.adapter!!.delete(item.element)
    }

}
