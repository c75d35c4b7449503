/*
 * Finishes a membership payment after a client lookup. If the client is active, it returns the
 * sale result to SaleOtrosActivity and closes it; otherwise it shows a toast. Both paths first
 * dismiss the progress dialog the activity opened before the lookup.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.model.ClientStatus
import kotlin.jvm.internal.Ref

/**
 * traceRef is the same box the activity's click handler filled with the selected payment form
 * code.
 */
class MembershipCallback(private val activity: SaleOtrosActivity, private val traceRef: Ref.ObjectRef<String>) : CloudApi.ResultCallback {
    override fun onFailed(message: String?) {
        activity.barProgress.getDialog().dismiss()
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        activity.barProgress.getDialog().dismiss()
        val client = result as ClientStatus //todo nota verificar si aqui ya tiene el object adecuado
        // active must be non-null here, since the !! throws otherwise.
        if (client.active!!) {
            val intent = Intent()
            intent.putExtra("Sale", true)
            intent.putExtra("amount", activity.amountPay(activity.inputMonto!!))
            // The client's id fills the authorization code, which the other path takes from the
            // folio field.
            intent.putExtra("authorizationCode", client.clientId)
            intent.putExtra("traceNumber", traceRef.element)
            intent.putExtra("transactionIdentifier", "TRANSACTION")
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
        else Toast.makeText(activity, "Cliente inactivo", Toast.LENGTH_SHORT).show()

    }
}
