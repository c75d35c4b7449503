/*
 * Calls CloudApi.showCard from run(), so the call happens on a separate thread when the object is
 * started. The request uses the activity's alias and position plus the values held in four shared
 * references. The references are read only when run() executes, so whoever fills them must do so
 * before start().
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.ShowCardNumber
import com.belreto.en.RallaVikToDo.pagos.model.Token
import kotlin.jvm.internal.Ref

class CardEncryptThread(activity: ListCreditCard, cardNumber: Ref.ObjectRef<Any>, expiryDate: Ref.ObjectRef<Any>, tokenRef: Ref.ObjectRef<Any>, secretRef: Ref.ObjectRef<Any>) : Thread() {
    private final val activity: ListCreditCard
    private final val cardNumber: Ref.ObjectRef<*>
    private final val expiryDate: Ref.ObjectRef<*>
    private final val secretRef: Ref.ObjectRef<*>
    private final val tokenRef: Ref.ObjectRef<*>

    init {
        this.activity = activity
        this.cardNumber = cardNumber
        this.expiryDate = expiryDate
        this.tokenRef = tokenRef
        this.secretRef = secretRef
    }

    override fun run() {
        // tokenRef must hold a Token by this point; a null or different value makes the cast throw
        // and ends this thread.
        CloudApi.getInstance().showCard(ShowCardNumber(this.activity.alias, this.cardNumber.element as String?, this.expiryDate.element as String?), (this.tokenRef.element as Token).getAccess_token(), this.secretRef.element as String?, this.activity.position)
    }
}
