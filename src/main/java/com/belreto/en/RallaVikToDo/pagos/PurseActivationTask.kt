package com.belreto.en.RallaVikToDo.pagos

import com.belreto.en.RallaVikToDo.utils.UtilActivity
import kotlin.jvm.internal.Ref

class PurseActivationTask(val activity: NFCPagosActivity, private val cardNumber: String) : Runnable {
    override fun run() {
        activity.estadoEscaner = false

        // The PIN dialog hands name and PIN to ActivateCardCallback, which activates this card.
        UtilActivity.dialogActivationPurse(activity, ActivateCardCallback(this, Ref.ObjectRef<Any?>().apply { element = cardNumber }))
    }
}
