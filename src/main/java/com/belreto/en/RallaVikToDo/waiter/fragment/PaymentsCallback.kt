/*
 * Receives the payment totals for the arqueo screen and dismisses its progress dialog. It then
 * adds each PROSA, CASH and AMEX entry onto the fragment's running amounts and counts, and writes
 * them into the sales fields and labels. A failure only dismisses the dialog and shows the message
 * in a toast.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.model.PaymentTotals as PaymentsWaiter

class PaymentsCallback(private val fragment: ArqueoFragment) : CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        fragment.barProgress.dialog.dismiss()
        var response: ArrayList<PaymentsWaiter>
        response = result as ArrayList<PaymentsWaiter>
        // The accounting date comes from the first entry only; an empty list leaves it unchanged.
        if (response.size > 0) {
            fragment.dateOperaciones = response.get(0).accountingDate!!
        }
        // Sums add onto whatever the fragment already holds, and codes other than these three
        // change no amount.
        for (payment in response) {
            if (payment.paymentFormCode.equals("PROSA")) {
                fragment.montoProsa = fragment.montoProsa!! + payment.total!!
                fragment.quantityProsa +=  payment.quantity!!
            }
            if (payment.paymentFormCode.equals("CASH")) {
                fragment.montoEfectivo = fragment.montoEfectivo!! + payment.total!!
            }
            if (payment.paymentFormCode.equals("AMEX")) {
                fragment.montoAmex = fragment.montoAmex!! + payment.total!!
                fragment.quantityAMEX = fragment.quantityAMEX!! + payment.quantity!!
            }
            fragment.addTexto(fragment.inputAmexSales, fragment.montoAmex.toString())
            fragment.addTexto(fragment.inputEfectivoSales, fragment.montoEfectivo.toString())
            fragment.addTexto(fragment.inputVisaSales, fragment.montoProsa.toString())
            fragment.ventasEfectivo!!.text = "Ventas efectivo (\$ " + fragment.formato.format(fragment.montoEfectivo) + ")"
            // If the sums start at 0.0, a PROSA entry of 100.0 and a CASH entry of 50.0 give a
            // total of 150.0, shown after the last pass.
            fragment.totalSales = fragment.montoProsa!! + fragment.montoEfectivo!! + fragment.montoAmex!!
            fragment.addTexto(fragment.txtIngresos, fragment.totalSales.toString())
        }
        fragment.txtVisa!!.setText("Visa/Mastercard (" + fragment.quantityProsa.toString() + ")")
        fragment.txtAmex!!.text = "Voucher Amex (" + fragment.quantityAMEX.toString() + ")"
    }

    override fun onFailed(message: String?) {
        fragment.barProgress.dialog.dismiss()
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
    }
}
