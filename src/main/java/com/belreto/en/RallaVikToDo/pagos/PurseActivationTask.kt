package com.belreto.en.RallaVikToDo.pagos

import android.view.View
import android.widget.TextView
import com.belreto.qbitsapp.todo.cams.R
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class PurseActivationTask(val activity: NFCPagosActivity, private val cardNumber: String) : Runnable {
    override fun run() {
        activity.estadoEscaner = false

        UtilActivity.dialogActivationPurse(activity, Runnable {
            if (activity.isPurseInfo) {
                if (AppConstants.CODE_PRINT === activity.findViewById<View>(R.id.btnPurseAction).tag) {
                    activity.printPurseRecord()
                } else {
                    activity.readRFCard()
                }
            }
            if (activity.writeBalance) {
                val dialog = BarProgressDialog()
                dialog.setSize(800, 135)

                val dialogFragment = activity.fragmentManager
                dialog.show(dialogFragment, "")
                val titleProgress = activity.findViewById<View>(R.id.titleProgress) as TextView
                titleProgress.text = "Escribiendo saldo en el monedero..."
            }
        })
    }
}
