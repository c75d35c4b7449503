/*
 * Starts a card edit once the user confirms. It shows the owner activity's progress dialog, then
 * requests a token. Its UpdateDocumentCallback carries the edit forward and dismisses the dialog.
 * elementRef is passed along so that callback updates the same Document.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import kotlin.jvm.internal.Ref

class EditConfirmListener(owner: CreditCardContactsActivity, elementRef: Ref.ObjectRef<*>) : UtilActivity.PaymentListener2 {
    internal final val elementRef: Ref.ObjectRef<*>
    internal final val owner: CreditCardContactsActivity

    init {
        this.owner = owner
        this.elementRef = elementRef
    }

    override fun onPayment(edit: CardUpdateRequest) {
        this.owner.activity.barProgress.show(this.owner.activity, false)
        CloudApi.getInstance().getToken(UpdateDocumentCallback(this, edit))
    }
}
