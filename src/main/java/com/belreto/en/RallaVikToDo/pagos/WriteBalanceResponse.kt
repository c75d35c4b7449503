/*
 * After the new balance is written to the card, marks the activity as paid through isPay and shows
 * the balance held in the shared IntRef; an error is toasted.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.bsdn900wallet.BSDn900Wallet
import kotlin.jvm.internal.Ref

class WriteBalanceResponse(private val activity: SalePurseActivity, private val balance: Ref.IntRef) : BSDn900Wallet.QBCardResponse {
    override fun onFinish(result: String?, extra: String?) {
        activity.isPay = true
        activity.showDialogBalance(balance.element.toString())
    }

    override fun onError(error: String?) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
    }
}
