/*
 * Reports a tapped document to the adapter's result callback with its position, choosing code 4 or
 * 3 from the document's expiration value.
 */
package com.belreto.en.RallaVikToDo.documents.adapters

import android.view.View
import com.belreto.en.RallaVikToDo.documents.model.Document

internal class CreditCardClickListener(private val viewHolder: AdapterListCreditCardContacts.ViewHolder, private val creditCard: Document, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Only an expiration exactly equal to "4" gives code 4; any other value gives code 3.
        if (creditCard.expiration == "4") {
            viewHolder.adapter.result.onResult(creditCard, 4, position)
        } else {
            viewHolder.adapter.result.onResult(creditCard, 3, position)
        }

    }
}
