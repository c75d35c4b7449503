/*
 * Handles the confirm tap of a payment dialog, either sending a card payment to a delegate or
 * posting a locally built transaction for cash. For a card it checks, in this order, that the
 * activity is not completed, that a PIN was typed, and that an amount exists and stays within the
 * total. It then builds a Card, a PayMonto with amounts in cents, and a BusinessInfo taken from
 * the PTE affiliation, and wraps them in a Payment. Before the Payment goes to the delegate, it
 * posts AmountHolder (when there is a tip) and BillingInfo on the default EventBus, then closes
 * the dialog. The shared stateButton flag blocks repeated taps while a card payment is in
 * progress.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.net.ParseException
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.pagos.events.AmountHolder
import com.belreto.en.RallaVikToDo.pagos.events.BillingInfo
import com.belreto.en.RallaVikToDo.pagos.events.TransactionHolder
import com.belreto.en.RallaVikToDo.pagos.model.BusinessInfo
import com.belreto.en.RallaVikToDo.pagos.model.Card
import com.belreto.en.RallaVikToDo.pagos.model.PayMonto
import com.belreto.en.RallaVikToDo.pagos.model.Payment
import com.belreto.en.RallaVikToDo.pagos.model.Transaction
import com.belreto.en.RallaVikToDo.pagos.model.TransactionNumber
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * The Ref wrappers are read at click time, so the handler sees whatever view or value the dialog
 * code has stored in them by then. The dialog owner also sees changes made here to stateButton.
 */
@Suppress("UNUSED_VALUE")
internal class DialogPayDistpacherClickListener(
    private val activtiyId: String, private val context: Context,
    private val stateButton: Ref.BooleanRef,
    private val rButtontarjeta: Ref.ObjectRef<RadioButton?>,
    private val inputPin: Ref.ObjectRef<EditText?>,
    private val spinerTarjetas: Ref.ObjectRef<Spinner?>,
    private val importe: Boolean,
    private val inputMonto: Ref.ObjectRef<EditText?>,
    private val totalPagar: String,
    private val categoryId: String,
    private val propina: Boolean,
    private val valorPropina: Ref.DoubleRef,
    private val afiliations: ArrayList<PlaceAffiliation>,
    private val token: String, private val delegate: UtilActivity.PaymentListener,
    private val dialog: Dialog,
    private val rButtonefectivo: Ref.ObjectRef<RadioButton?>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The !! throws if the activity table has no entry for activtiyId. A completed activity
        // stops the handler before any check of the payment method.
        val activity = DatabaseHelper.getActivityTable()[activtiyId]!!
        if (activity.isCompleted()) {
            Toast.makeText(context, "El monto ya fue cubierto", Toast.LENGTH_SHORT).show()
            return
        }

        // While the flag is true the whole tap is ignored. Paths that give up on a card payment
        // reset it to false. The success path leaves it true and closes the dialog.
        if (!stateButton.element) {
            // If neither the card nor the cash radio button is checked, the tap does nothing.
            if (rButtontarjeta.element!!.isChecked) {
                if (inputPin.element!!.text.isNotEmpty()) {
                    // The flag is set only after a PIN is present, so the "Introduzca su PIN" path
                    // leaves it false.
                    stateButton.element = true
                    val bovedaCard: BovedaCard =
                        DatabaseHelper.getBovedaCardTable().get(spinerTarjetas.element!!.selectedItem.toString())
                    var amount: String
                    // A typed amount has "$" and "," removed, so "$1,250.50" becomes "1250.50".
                    // Otherwise the amount comes from ajustaMoneda applied to the total.
                    if (importe) {
                        amount =
                            inputMonto.element!!.text.toString().trim().replace("$", "").replace(",", "")
                    } else {
                        run { amount = UtilActivity.ajustaMoneda(totalPagar) }
                    }
                    if (!amount.isEmpty()) {
                        try {
                            val totalPagar_ = totalPagar.replace(",", ".").toDouble()
                            val importe_ = amount.replace(",", ".").toDouble()
                            // The special category id and tip payments skip the upper-limit check.
                            // For all other payments an amount above the total is refused and the
                            // button is unlocked.
                            if (categoryId != "D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C"
                                && !propina && importe_ > totalPagar_
                            ) {
                                Toast.makeText(context, "El monto se excede", Toast.LENGTH_SHORT)
                                    .show()
                                stateButton.element = false
                                return
                            }
                            val card = Card()
                            val monto = PayMonto()
                            card.alias = spinerTarjetas.element!!.selectedItem.toString()
                            card.jidUuid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
                            card.pin = inputPin.element!!.text.toString()
                            // Card status 1 or higher marks the card with isBand and sale type
                            // "5". Lower status uses sale type "2".
                            if (bovedaCard.status >= 1) {
                                card.isBand = true
                                monto.saleType = "5"
                            } else {
                                monto.saleType = "2"
                            }
                            if (propina) {
                                // Total and tip are sent as whole cents. Math.round returns a
                                // Long, so the split on "." keeps the whole string. For example,
                                // amount 12.50 with tip 1.50 gives total "1400" and tip "150".
                                monto.total = Math.round((amount.toDouble() + valorPropina.element)
                                    .times(100))
                                    .toString()
                                    .split("\\.".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()[0]
                                monto.tip = Math.round(valorPropina.element * 100)
                                    .toString()
                                    .split("\\.".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()[0]
                            } else {
                                // For the special category the full amount is sent as both total
                                // and tip, so "20" gives "2000" for each field.
                                if (categoryId == "D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C") {
                                    val splitPropina =
                                        Math.round(amount.toDouble() * 100).toString().split("\\.".toRegex())
                                            .dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                    monto.total = splitPropina[0]
                                    monto.tip = splitPropina[0]
                                } else {
                                    monto.total = Math.round(amount.toDouble() * 100).toString().split("\\.".toRegex())
                                        .dropLastWhile { it.isEmpty() }
                                        .toTypedArray()[0]
                                }
                            }
                            monto.origen = ProfileManager.getInstance().paymentInfo.vaultValue7
                            // identifiers of 39 characters are padded to 40
                            var Key_waiter = randomId()
                            if (Key_waiter.length == 39) {
                                Key_waiter += "A"
                            }
                            monto.transactionIdentifier = Key_waiter

                            // When startTime equals "AMEX", no Payment is built or sent. The
                            // button is only unlocked and the dialog stays open.
                            if (bovedaCard.startTime != "AMEX") {
                                val businessInfo = BusinessInfo()
                                // Only affiliations of type "PTE" are copied. If several match,
                                // the last one wins. If none match, businessInfo is sent with its
                                // default fields.
                                for (afiliation in afiliations) {
                                    if (afiliation.affiliationType == "PTE") {
                                        businessInfo.affiliationNumber = afiliation.affiliationNumber
                                        businessInfo.currencyCode = afiliation.currencyCode
                                        businessInfo.fiid = afiliation.fiid
                                        businessInfo.logicalNetwork = afiliation.logicalNetwork
                                        // The pattern "%1$22s" right-aligns the name in 22
                                        // characters. "Cafe" becomes 18 spaces followed by "Cafe",
                                        // and longer names are kept whole.
                                        val auxNombreEstablecimiento = String.format(
                                            "%1\$" + 22
                                                .toString() + "s", afiliation.businessName
                                        )
                                        businessInfo.businessName = auxNombreEstablecimiento
                                        businessInfo.setBusinessCity(afiliation.businessCity)
                                        businessInfo.businessStateCode = afiliation.businessStateCode
                                        businessInfo.setBusinessCountryCode(afiliation.businessCountryCode)
                                        businessInfo.businessTypeCode = afiliation.businessTypeCode
                                        businessInfo.setPlaceId(afiliation.placeId)
                                    }
                                }
                                monto.businessInfo = businessInfo
                                val payment = Payment()
                                payment.card = card
                                payment.sale = monto
                                // Both branches post the same BillingInfo. A tip payment first
                                // posts an AmountHolder carrying the tip value.
                                if (propina) {
                                    EventBus.getDefault().post(AmountHolder(valorPropina.element))
                                    EventBus.getDefault().post(
                                        BillingInfo(
                                            spinerTarjetas.element!!.selectedItem
                                                .toString(), token, monto.origen, monto.transactionIdentifier
                                        )
                                    )
                                } else {
                                    EventBus.getDefault().post(
                                        BillingInfo(
                                            spinerTarjetas.element!!.selectedItem
                                                .toString(), token, monto.origen, monto.transactionIdentifier
                                        )
                                    )
                                }
                                // The payment is handed off together with the token and
                                // vaultValue0. The dialog is then closed and the busy flag stays
                                // set.
                                delegate.onPayment(token, ProfileManager.getInstance().paymentInfo.vaultValue0, payment)
                                dialog.dismiss()
                            } else {
                                stateButton.element = false
                            }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        } catch (e: NumberFormatException) {
                            // A number that cannot be parsed unlocks the button so the user can
                            // correct the input and tap again.
                            e.printStackTrace()
                            stateButton.element = false
                        }
                    } else {
                        // An empty amount shows a toast and unlocks the button.
                        Toast.makeText(context, "Falta importe", Toast.LENGTH_SHORT).show()
                        stateButton.element = false
                    }
                } else {
                    Toast.makeText(context, "Introduzca su PIN", Toast.LENGTH_SHORT).show()
                }
            } else if (rButtonefectivo.element!!.isChecked) {
                // cash payment: report a successful transaction locally
                val transaction_ = Transaction()
                transaction_.responseCode = "true"
                transaction_.message = "Cargo exitoso"
                transaction_.prosaCode = "00"
                transaction_.transactionIdentifier = "442233447484"
                val messageObject = TransactionNumber()
                messageObject.traceNumber = "000000000006"
                messageObject.authorizationCode = "46    "
                messageObject.amount = "100"
                transaction_.messageObject = messageObject
                // With a tip, the tip amount is posted before the transaction, as on the card
                // path. The dialog then closes.
                if (propina) {
                    EventBus.getDefault().post(AmountHolder(valorPropina.element))
                }
                EventBus.getDefault().post(TransactionHolder(transaction_))
                dialog.dismiss()
            }
        }
    }

}
