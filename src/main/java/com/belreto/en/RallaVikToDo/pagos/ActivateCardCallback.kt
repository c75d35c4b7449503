/*
 * Receives a PIN dialog result and forwards it to the owner task's activity to activate a card.
 */
package com.belreto.en.RallaVikToDo.pagos

import com.belreto.en.RallaVikToDo.pagos.model.TextPair
import com.belreto.en.RallaVikToDo.utils.UtilActivity

import kotlin.jvm.internal.Ref

class ActivateCardCallback internal constructor(
    private val owner: PurseActivationTask,
    private val pendingValue: Ref.ObjectRef<Any?>
) : UtilActivity.PrintListener {
    override fun resultDialog(result: Any) {
        // Passes the pending String, then the pair's secondary value, then its primary value.
        val textPair = result as TextPair
        owner.activity.activateRallavikCard(
            pendingValue.element as String,
            textPair.secondary!!,
            textPair.primary!!
        )
    }
}
