/*
 * Routes the total confirmed in the check-out dialog. A zero total skips payment and starts a
 * station request thread, and any other total goes to the activity's payment flow with the
 * calculator's stored context.
 */
package com.belreto.en.RallaVikToDo.gasstations

import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession
import com.belreto.en.RallaVikToDo.gasstations.util.UtilBusiness

class GateAmountListener(val parent: GateCalculatorCallback, val gateRef: ParkingSession) : UtilBusiness.CheckOutListener {

    override fun onTotalConfirmed(monto: String) {
        // The match is on the exact text "0.00", so "0" or "0.0" would go to payment.
        when (monto) {
            // nothing to pay
            "0.00" -> {
                val requestThread = StationRequestThread(this)
                requestThread.start()
            }
            else -> {
                parent.activity.processPayment(monto, parent.affiliations, parent.paymentType, parent.devicePay,true, gateRef)

            }

        }
    }
}
