/*
 * Completes a card charge for a station. When the gateway reports success, it picks the place
 * affiliation that matches the card brand and submits a POS purchase; for the EST alias it then
 * records an activity and shares a printable ticket. Its state comes from the CardSearchCallback
 * passed in, whose own outer TokenResponseCallback holds the activity, affiliation list, alias and
 * device options. The steps run in order: charge result, purchase submit, activity creation, then
 * a delayed ticket share and closing the screen.
 */
package com.belreto.en.RallaVikToDo.gasstations

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import android.os.Handler
import android.widget.Toast
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.CardTypeLabels
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.Transaction
import com.belreto.en.RallaVikToDo.pagos.data.Purchase as PosuPurchase
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseRequest
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R
import java.util.HashMap
import java.util.Locale

    /**
     * stationName and cardAlias are the bombaName and aliasTarjeta given to
     * CardSearchCallback.onCardPay.
     */
    class CardPaymentCallback internal constructor(private val outer: CardSearchCallback, private val stationName: String, private val cardAlias: String) : CloudApi.ResultCallback {
        override fun onFailed(message: String?) {
            // A failed charge shows the gateway message and closes the progress dialog opened in
            // CardSearchCallback.onCardPay.
            Toast.makeText(outer.outer.activity, message, Toast.LENGTH_SHORT).show()
            outer.outer.activity.barProgress.dialog.dismiss()
        }

        override fun onFinished(o: Any?) {
            val transaction = o as Transaction
            // Only this exact message counts as success; any other message ends the callback with
            // no further call.
            if (transaction.message == "Cargo exitoso") {
                val messageObject = transaction.messageObject
                var placeAffiliation: PlaceAffiliation? = null
                // The charge amount is divided by 100 for the purchase, so 12550 becomes 125.5.
                val amount = messageObject!!.amount.toDouble() / 100
                val card = transaction.card
                // AMEX cards are charged through a different affiliation type
                val type = if (card!!.brand == "AMEX") "ATE" else "PTE"
                // Takes the first affiliation of the chosen type; the !! below needs one to exist,
                // and its placeId is reused for the ticket.
                for (pAfiliation in this.outer.outer.cards) {
                    if (pAfiliation.affiliationType == type) {
                        placeAffiliation = pAfiliation
                        break
                    }
                }
                // The purchase joins the gateway trace number, authorization code and transaction
                // identifier with the affiliation's place, the device id and a fresh random UUID.
                val purchase: PurchaseRequest = PaymentService.buildPurchase(messageObject.traceNumber, messageObject.authorizationCode, transaction.transactionIdentifier, placeAffiliation!!.placeId, amount, this.outer.outer.searchOptions.deviceId, AppUtils.randomUuid())

                CloudApi.getInstance().submitPosPurchase(purchase, object : CloudApi.ResultCallback {
                    override fun onFailed(message: String?) {
                        Toast.makeText(outer.outer.activity, message, Toast.LENGTH_SHORT).show()
                        outer.outer.activity.barProgress.dialog.dismiss()
                    }

                    override fun onFinished(o: Any?) {
                        // Both stored ids are cleared as soon as the purchase is accepted, before
                        // the alias check, so this happens for every alias.
                        AppPreferences.setItemId("")
                        AppPreferences.setUserTodoId("")

                        val cardDigits = messageObject!!.cardDigits
                        val posuPurchase = o as PosuPurchase
                        // Only the EST alias records an activity and a ticket; other aliases stop
                        // here.
                        if (outer.outer.alias == "EST") {
                            val total = posuPurchase.total.toString()
                            val transNum = posuPurchase.transNum
                            // This assumes at least one payment is present; an empty payments
                            // list throws here.
                            val authCode = posuPurchase.payments[0].authorization
                            val name = outer.outer.searchOptions.name

                            val cardLabel = outer.outer.activity.getString(R.string.searchpay_card)
                            val amountLabel = outer.outer.activity.getString(R.string.searchpay_amount)
                            // Formats with two decimals in the default locale, so 125.5 shows as
                            // 125.50, with a locale-dependent separator.
                            val formatedAmount = String.format("%.2f", total.toDouble())
                            val description = name + "\n" + stationName + "\n" + cardLabel + " **** **** **** " + cardDigits + "\n" + amountLabel + " " + formatedAmount + "\n" + outer.outer.activity.getString(R.string.searchpay_trace_number) + " " + transNum + "\n" + outer.outer.activity.getString(R.string.searchpay_autorization_code) + " " + authCode + "\nPago de servicio a través de Q-Bits Pay"

                            // Generated here so the same id links the created activity and the
                            // ticket shared later.
                            val activityId = AppUtils.randomUuid()
                            val tags = HashMap<String, String>()
                            val recipients = HashMap<String, String>()
                            val assignActions = HashMap<String, String>()
                            // The current user is the only assignee, under the USUARIO role; tags
                            // and recipients stay empty.
                            assignActions.put(ProfileManager.getInstance().user.userId.toString(), "USUARIO")


                            UtilActivity.createActivityGeneric(outer.outer.activity.placeName, "47934E47-52AD-4B49-AB3F-CF7005837782", outer.outer.activity, tags, recipients, assignActions, activityId, "59DCCE29-C5DC-4B74-A76A-5D2C8EF28F4E", "", "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F", description, true)

                            // The vault card is looked up by the alias chosen at payment time; its
                            // upper-cased title is the card name on the ticket.
                            val bovedaCard = DatabaseHelper.getBovedaCardTable().get(cardAlias)
                            val nameCard = bovedaCard.title.uppercase(Locale.getDefault())
                            val cardTypeName = CardTypeLabels.getCardTypeName(card.type)
                            val infoCard = cardTypeName + "/" + card.bank + "/" + card.brand
                            val finalNumberCard = " **** **** ****" + cardDigits
                            // After 3000 ms on the current thread's looper, the dialog is closed,
                            // the ticket shared and the screen left, in that order.
                            Handler().postDelayed({
                                    outer.outer.activity.barProgress.dialog.dismiss()
                                    val purchaseId = posuPurchase.purchaseId
                                    val placeId = placeAffiliation!!.placeId
                                    ToDoSharing.sharePrintTicket(activityId, purchaseId, placeId, nameCard, finalNumberCard, stationName, infoCard.uppercase(Locale.getDefault()))
                                    outer.outer.activity.onBackPressed()
                            }, 3000L)
                        }
                    }
                })
            }
        }
    }
