/*
 * Runs a card charge and carries it through to gate check-out as a chain of CloudApi callbacks.
 * onCardPay shows a progress bar and charges the payment with the stored token. A reply with the
 * expected message leads initialBusinessPost to mark the owner's parking session paid, attach the
 * authorization and build a purchase request, which initial submits. indResult then formats a
 * summary and a receipt, renders the receipt and requests the gate check-out. The owner
 * TokenRequestCallback supplies the activity, affiliations, device and session used by every step,
 * and each failure shows a toast and dismisses the progress dialog.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.graphics.Color
import android.widget.Toast
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.CardTypeLabels
import com.belreto.en.RallaVikToDo.application.ReceiptFormatter
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession
import com.belreto.en.RallaVikToDo.gasstations.model.PaymentResponse
import com.belreto.en.RallaVikToDo.gasstations.util.UtilBusiness
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.data.Purchase
import com.belreto.en.RallaVikToDo.pagos.data.PurchasePayment
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseRequest
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService
import com.belreto.en.RallaVikToDo.pagos.model.Payment
import com.belreto.en.RallaVikToDo.pagos.model.Token
import com.belreto.en.RallaVikToDo.pagos.model.Transaction
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R
import java.util.Locale

class TokenChargeCallback(
    internal val owner: TokenRequestCallback,
    private val token: Token
) : UtilBusiness.CardPayListener {

    override fun onCardPay(
        toke: String,
        client: String,
        payment: Payment,
        aliasTarjeta: String,
        bombaName: String
    ) {
        // The progress bar shown here stays up until a failure callback or the purchase reply
        // dismisses it.
        owner.activity.barProgress.show(owner.activity, false)
        val manager = CloudApi.getInstance()
        // The charge is sent with the access token given to the constructor, the profile's
        // vaultValue0 and the given payment.
        manager.setPayment(token.access_token, ProfileManager.getInstance().paymentInfo.vaultValue0, payment, object : CloudApi.ResultCallback {
            override fun onFailed(errorMessage: String?) {
                Toast.makeText(owner.activity, errorMessage, Toast.LENGTH_SHORT).show()
                owner.activity.barProgress.dialog.dismiss()
            }

            override fun onFinished(result: Any?) {
                val transaction = result as Transaction
                // Only a reply whose message matches this text exactly moves on to the purchase
                // step.
                if (transaction.message == "Cargo exitoso") {
                    initialBusinessPost(
                        manager,
                        transaction
                    )
                }
            }
        })
    }

    /**
     * Turns the successful charge into the session's paid state and a purchase request, then
     * passes both to initial.
     */
    private fun initialBusinessPost(
        manager: CloudApi,
        transaction: Transaction
    ) {
        val messageObject = transaction.messageObject
        // The charged amount is treated as cents: an amount of 1999 gives a total of 19.99.
        val total = messageObject.amount.toDouble() / 100.toInt()
        // AMEX cards use the "ATE" affiliation, every other brand uses "PTE"
        val typeSearch = if (transaction.card.brand != "AMEX") {
            "PTE"
        } else {
            "ATE"
        }
        // Takes the first affiliation whose type equals typeSearch; if none matches, ax stays null
        // and the !! below throws.
        var ax: PlaceAffiliation? = null
        for (i in owner.placeAffiliations) {
            if (i.affiliationType == typeSearch) {
                ax = i
                break
            }
        }
        owner.calculator.checkOutSensorId = owner.calculator.checkOutSensorId
        // The session is marked paid and tied to the current user's bare JID before the
        // authorization is attached.
        owner.calculator.setPaid("true")
        owner.calculator.setUserJid(ProfileManager.getInstance().user.jid!!.asEntityBareJidString())
        // Copies the affiliation number, whole amount, authorization code and trace number from
        // the charge into the response stored on the session.
        val paymentResponse = PaymentResponse()
        paymentResponse.setAffiliation(ax!!.affiliationNumber)
        val messageObject1 = transaction.messageObject
        paymentResponse.setAmount(messageObject1.amount.toInt().toString())
        val messageObject2 = transaction.messageObject
        paymentResponse.setAuthorization(messageObject2.authorizationCode)
        val messageObject3 = transaction.messageObject
        paymentResponse.setTraceNumber(messageObject3.traceNumber)
        // Keep only the integer part of the fee
        owner.calculator.parkingFee = owner.calculator.parkingFee.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0]
        owner.calculator.setAuthorization(paymentResponse)
        val mesObj = transaction.messageObject
        val mesObj0 = transaction.messageObject
        // The request carries the charge's trace number, authorization code and transaction
        // identifier, the matched affiliation's place, the decimal total, the device id and a
        // fresh random UUID.
        val purchaseRequest = PaymentService.buildPurchase(
            mesObj.traceNumber,
            mesObj0.authorizationCode,
            transaction.transactionIdentifier,
            ax.placeId,
            total,
            owner.calculatorKind.deviceId,
            AppUtils.randomUuid()
        )
        initial(
            manager,
            transaction,
            ax!!.placeId,
            owner.calculator,
            purchaseRequest
        )
    }

    private fun initial(
        manager: CloudApi,
        transaction: Transaction,
        placeId: String?,
        calculator: ParkingSession,
        purchaseRequest: PurchaseRequest
    ) {
        manager.submitPosPurchase(
            purchaseRequest,
            object : CloudApi.ResultCallback {
                override fun onFailed(errorMessage: String?) {
                    Toast.makeText(owner.activity, errorMessage, Toast.LENGTH_SHORT).show()
                    owner.activity.barProgress.dialog.dismiss()
                }

                override fun onFinished(result: Any?) {
                    owner.activity.barProgress.dialog.dismiss()
                    AppPreferences.setItemId("")
                    AppPreferences.setUserTodoId("")
                    val messageObject = transaction.messageObject
                    val cardDigits = messageObject.cardDigits
                    val posuRespo = result as Purchase
                    // Uses the purchase's first payment; an empty payments list makes get(0)
                    // throw.
                    val posuPayment = posuRespo.payments.get(0) as PurchasePayment
                    indResult(
                        cardDigits,
                        posuRespo,
                        posuPayment,
                        transaction,
                        placeId,
                        calculator
                    )
                }
            }
        )
    }

    /**
     * Builds the on-screen summary and the receipt text, renders the receipt, then asks for the
     * gate check-out and passes along the summary.
     */
    private fun indResult(
        cardDigits: String?,
        posuRespo: Purchase,
        posuPayment: PurchasePayment,
        transaction: Transaction,
        placeId: String?,
        calculator: ParkingSession
    ) {
        val message = StringBuilder()
        // The summary lists the device name, the masked card ending, the total with two decimals,
        // the trace number and the authorization code; String.format follows the default locale's
        // decimal separator.
        message.append(owner.calculatorKind.name)
            .append("\n")
            .append(owner.activity.getString(R.string.searchpay_card))
            .append(" **** **** ****").append(cardDigits)
            .append("\n")
            .append(owner.activity.getString(R.string.searchpay_amount))
            .append(" ").append(String.format("%.2f", posuRespo.total))
            .append("\n")
            .append(owner.activity.getString(R.string.searchpay_trace_number))
            .append(" ").append(posuRespo.transNum)
            .append("\n")
            .append(owner.activity.getString(R.string.searchpay_autorization_code))
            .append(" ").append(posuPayment.authorization)
        val packageApp = ProfileManager.getInstance().userName
        // Turns the total back into rounded cents, e.g. 19.99 gives "1999".
        val amount = Math.round(posuRespo.total * 100).toString()
        // Finds the stored activity through the session's access code; its ID is needed to render
        // the receipt, and a missing row makes the !! below throw.
        val activity = DatabaseHelper.getActivityTable().getByPreviousActivityId(owner.calculator.accessCode)
        // Math.round yields a whole number, so the string has no dot and amountInt[0] is the full
        // cents value, e.g. "1999".
        val amountInt = amount.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val customerCard = transaction.card
        // The card info joins the type label, bank and brand with slashes and is upper-cased for
        // the receipt.
        val cardInfo = CardTypeLabels.getCardTypeName(
            customerCard.type
        ) + "/" + customerCard.bank + "/" + customerCard.brand
        val affiliation = transaction.affiliation
        val message1 = ReceiptFormatter.buildReceiptText(
            packageApp,
            amountInt[0],
            posuRespo.transNum,
            posuPayment.authorization,
            affiliation.name,
            affiliation.address,
            affiliation.rfc, affiliation.phone, cardDigits, cardInfo
                .uppercase(Locale.getDefault())
        )
        // Renders the receipt text in black at size 12, together with the stored activity's ID.
        UtilActivity.textAsBitmap(
            message1,
            12f,
            Color.BLACK,
            owner.activity,
            activity!!.activityID,
            false
        )
        // This is the last step: it checks out the matched place and session, and CheckOutCallback
        // gets this object and the summary text.
        CloudApi.getInstance().setGateCheckOut(
            placeId,
            calculator,
            CheckOutCallback(this, message.toString())
        )
    }
}
