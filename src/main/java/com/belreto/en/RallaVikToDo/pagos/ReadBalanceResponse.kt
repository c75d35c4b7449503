/*
 * Handles the card balance read during a sale on the UI thread. A non-empty result is parsed as an
 * integer and compared with the sale total as formatted by decimales. If the balance covers the
 * total, the difference is written back to the card through WriteBalanceResponse; otherwise an
 * insufficient-balance toast appears, and an empty result shows a no-information toast.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.bsdn900wallet.BSDn900Wallet
import kotlin.jvm.internal.Ref

class ReadBalanceResponse(private val activity: SalePurseActivity) : BSDn900Wallet.QBCardResponse {
    override fun onFinish(result: String?, extra: String?) {
        activity.runOnUiThread(Runnable {
            if (result!!.length > 0) {
                val imp = Integer.parseInt(result)
                val importe = Integer.parseInt(activity.decimales.format(activity.sale()))
                // Example: a balance of 500 against a formatted sale of 120 writes 380 back to the
                // card, while a sale of 600 is refused.
                if (imp >= importe) {
                    // Neuevo saldo
                    val newBalance = Ref.IntRef()
                    newBalance.element = Integer.parseInt(result) - Integer.parseInt(activity.decimales.format(activity.sale()))
                    BSDn900Wallet.getInstance().writePlainTextRFCard(newBalance.element.toString(), WriteBalanceResponse(activity, newBalance))
                } else {
                    Toast.makeText(activity, "Saldo insuficiente", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, "Monedero sin informacion", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onError(error: String?) {
        activity.runOnUiThread(Runnable {
            Toast.makeText(activity, error ?: "Error al leer el saldo", Toast.LENGTH_SHORT).show()
        })
    }
}
