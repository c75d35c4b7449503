/*
 * Receives the new PIN from a cancel dialog, shows the progress dialog and requests a token.
 * SaveDocumentCallback and CancelStatusCallback continue from there, reading owner and elementRef
 * back through this object.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import kotlin.jvm.internal.Ref

class PinChangeListener(owner: CreditCardContactsActivity, elementRef: Ref.ObjectRef<*>) : UtilActivity.CancelListener {
    internal final val elementRef: Ref.ObjectRef<*>
    internal final val owner: CreditCardContactsActivity

    init {
        this.owner = owner
        this.elementRef = elementRef
    }

    override fun onCancel(pinNew: String) {
        this.owner.activity.barProgress.show(this.owner.activity, false)
        CloudApi.getInstance().getToken(SaveDocumentCallback(this, pinNew))
    }
}
