/*
 * Opens the charge-purse dialog and acts on the amount entered. When the activity is in
 * purse-write mode, the amount is converted to hundredths and the user confirms before the card is
 * read. Otherwise the amount goes straight to readCard.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.view.View
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class ChargePurseClickListener(private val activity: NFCPagosActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        UtilActivity.dialogChargePurse(activity, object : UtilActivity.PrintListener {
            override fun resultDialog(nfcPagosEntity: Any) {
                val amount = nfcPagosEntity as String
                if (activity.isPurseWrite) {
                    // Non-numeric text throws NumberFormatException. Example: "12.5" becomes
                    // 1250.0 before decimalesBoveda formats it into montoRecarga.
                    val RechargeAmount = amount.toDouble()
                    val importe = RechargeAmount * 100
                    activity.montoRecarga = activity.decimalesBoveda.format(importe)
                     AppUtils2.showConfirmDialog(
                        activity,
                         "Coloque la tarjeta sobre la terminal y presione aceptar",
                        ReadCardDialogCallback(activity),
                        true)
                    } else {
                        // The raw, unconverted amount string is passed with 3.
                        activity.readCard(3, amount)
                    }
            }
        })
    }

}
