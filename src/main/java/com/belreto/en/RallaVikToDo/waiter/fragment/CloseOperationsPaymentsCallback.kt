/*
 * Adds up the PROSA and AMEX payment totals and counts from the server's list onto the
 * close-of-operations fragment, then writes them into its four fields.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.model.PaymentTotals as PaymentsWaiter

class CloseOperationsPaymentsCallback(private val fragment : CloseofOperationsFragment) : CloudApi.ResultCallback{
    override fun onFinished(result: Any?) {
        fragment.barProgress.dialog.dismiss()
        val dta = result as ArrayList<PaymentsWaiter>
        // Values are added with += onto the fragment's current totals, so a second call adds again
        // instead of replacing. For example, PROSA rows of 100 (2) and 50 (1) raise montoProsa by
        // 150 and quantityProsa by 3. Rows with other codes are skipped, and an empty list leaves
        // the fields untouched because the fields are only written inside the loop.
        for(payment in dta){
            if(payment.paymentFormCode =="PROSA"){
                fragment.montoProsa += payment.total!!
                fragment.quantityProsa += payment.quantity!!
            }
            if(payment.paymentFormCode =="AMEX"){
                fragment.montoAmex += payment.total!!
                fragment.quantityAMEX += payment.quantity!!
            }
            fragment.addTexto(fragment.inputAmexTotal,fragment.montoAmex.toString())
            fragment.addTexto(fragment.inputProsaTotal,fragment.montoProsa.toString())
            fragment.inputProsaquantity.setText(fragment.quantityProsa.toString())
            fragment.inputAmexquantity.setText(fragment.quantityAMEX.toString())

        }

    }

    override fun onFailed(errorMsg: String?) {
        fragment.barProgress.dialog.dismiss()
        Toast.makeText(fragment.context, errorMsg, Toast.LENGTH_SHORT).show()
    }

}
