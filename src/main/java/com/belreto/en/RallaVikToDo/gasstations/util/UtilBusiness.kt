/*
 * Builds and shows two full-width payment dialogs that the user cannot cancel, and reports the
 * user's choice through callback interfaces. dialogGateCheckOut fills a checkout summary from a
 * ParkingSession and starts a one-minute timer that closes the dialog. Its pay button hands the
 * formatted total to CheckOutListener through CheckOutPayClickListener. searchCardPay fills card
 * and pump spinners from the local card table and a Device. On pay, it turns the entered amount
 * into cents, builds a Payment from the stored card, profile data and the "PTE" affiliation, and
 * passes it to CardPayListener. Both dialogs get the same window setup just before show().
 */
package com.belreto.en.RallaVikToDo.gasstations.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.belreto.en.RallaVikToDo.data.local.BovedaCardTable
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher
import com.belreto.en.RallaVikToDo.pagos.model.BusinessInfo
import com.belreto.en.RallaVikToDo.pagos.model.Card
import com.belreto.en.RallaVikToDo.pagos.model.PayMonto
import com.belreto.en.RallaVikToDo.pagos.model.Payment
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R
import org.jxmpp.jid.EntityJid
import java.util.Locale

/**
 * Holds no state: each call creates its own Dialog, and callers receive results only through the
 * delegate passed in.
 */
object UtilBusiness {

    /**
     * Nothing is returned; the total reaches the caller only if the pay button is pressed before
     * the timer closes the dialog.
     */
    fun dialogGateCheckOut(
        context: Context,
        gateCalculator: ParkingSession,
        delegate: CheckOutListener
    ) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_gate_checkout)

        val button_gate_cancelar = dialog.findViewById<Button>(R.id.bt_gate_cancelar)
        val button_gate_pagar = dialog.findViewById<Button>(R.id.bt_gate_pagar)
        val text_gate_init = dialog.findViewById<TextView>(R.id.txt_gate_init)
        val text_gate_end = dialog.findViewById<TextView>(R.id.txt_gate_end)
        val text_gate_code = dialog.findViewById<TextView>(R.id.txt_gate_code)
        val txt_gate_total = dialog.findViewById<TextView>(R.id.txt_gate_total)

        text_gate_init.text = DateHelper.convertUtcToLocal(gateCalculator.getCheckInDate())
        text_gate_end.text = DateHelper.convertUtcToLocal(gateCalculator.getCheckOutDate())
        text_gate_code.text = gateCalculator.getAccessCode()
        // Locale.US keeps a dot as the decimal separator, so the text can match "0.00" below and
        // the callback gets a stable format; for example, a fee of 12.5 shows as "12.50" and a fee
        // of 0.004 rounds to "0.00".
        txt_gate_total.text = String.format(
            Locale.US,
            "%.2f",
            gateCalculator.getParkingFee().toDouble()
        )

        val total_parking = txt_gate_total.text.toString()
        // A zero total only relabels the pay button as "Salir". The button still runs the same
        // CheckOutPayClickListener, so the delegate receives "0.00".
        if (total_parking == "0.00") {
            button_gate_pagar.text = "Salir"
        }

        //CountDown
        val TIMERCAOUNT = (15000L * 4).toLong()
        // Counts 60000 ms (15000 * 4) in 1000 ms steps. Each tick only logs the remaining seconds;
        // for example, l = 45000 logs 45. When the count ends, the dialog closes without calling
        // the delegate.
        val timer: CountDownTimer = object : CountDownTimer(TIMERCAOUNT, 1000) {
            override fun onTick(l: Long) {
                Log.e(
                    "TIME",
                    "" + l / 1000 + " Seconds left TIMERCAOUNT$TIMERCAOUNT---l$l"
                )
            }

            override fun onFinish() {
                dialog.dismiss()
            }
        }

        // Cancel only closes the dialog; pay closes it and then reports the displayed total.
        button_gate_cancelar.setOnClickListener(DialogDismissListener(dialog))
        button_gate_pagar.setOnClickListener(CheckOutPayClickListener(dialog, delegate, txt_gate_total))
        timer.start()

        val lp = WindowManager.LayoutParams()
        // Copying the current attributes keeps the theme's other window settings while only the
        // width and height are overridden.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With cancel and outside-touch disabled, the dialog closes only through its buttons or
        // the timer.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dim amount of 0 and a transparent background leave the screen behind the dialog fully
        // visible.
        dialog.window!!.setDimAmount(0.0f)
        dialog.show()
    }

    /**
     * The enable and type arguments decide which controls appear. A successful pay click hands a
     * built Payment to delegate.onCardPay and then closes the dialog.
     */
    fun searchCardPay(
        context: Context,
        totalPagar: String,
        affiliations: ArrayList<PlaceAffiliation>,
        type: String,
        devicesPay: Device,
        enable: Boolean,
        delegate: CardPayListener
    ) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_search_card_pay)

        val spinnnerTarjeta = dialog.findViewById<Spinner>(R.id.spinner_tarjeta)
        val spinnnerBomba = dialog.findViewById<Spinner>(R.id.spinner_bomba)
        val inputPin = dialog.findViewById<EditText>(R.id.inputPin)
        val button_pay = dialog.findViewById<Button>(R.id.button_pay)
        val total_pagar = dialog.findViewById<EditText>(R.id.total_abono)
        val btnCancel = dialog.findViewById<Button>(R.id.button_cancel)
        val layoutDetail = dialog.findViewById<LinearLayout>(R.id.layout_detailpay)
        val buttonTicket = dialog.findViewById<Button>(R.id.button_ticket)

        // The watcher is attached before the initial amount is set, so totalPagar also passes
        // through it.
        total_pagar.addTextChangedListener(CurrencyTextWatcher(total_pagar))
        total_pagar.text = Editable.Factory.getInstance().newEditable(totalPagar)

        // When enable is false, neither spinner gets an adapter and the ticket button is shown as
        // a way to close the dialog.
        if (!enable) {
            layoutDetail.visibility = View.GONE
            inputPin.visibility = View.GONE
            buttonTicket.visibility = View.VISIBLE
        } else {
            // For "EST", both spinners are filled and the amount stays editable. Any other type
            // hides the pump spinner, shows the PIN field and locks the amount.
            if (type == "EST") {
                val dbCards: BovedaCardTable = DatabaseHelper.getBovedaCardTable()
                val listCards = dbCards.all

                // Card descriptions serve as the spinner labels and, in the pay handler, as the
                // key for looking the card up again.
                val listSpinner = ArrayList<String?>()
                for (items in listCards) {
                    listSpinner.add(items.description)
                }

                val dataspinner =
                    ArrayAdapter<String?>(context, android.R.layout.simple_spinner_item, listSpinner)
                dataspinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinnnerTarjeta.adapter = dataspinner

                // Pump names come from the device's sensors, in list order.
                val listBombas = devicesPay.sensors

                val listSpinnerBomba = ArrayList<String?>()
                for (items in listBombas) {
                    listSpinnerBomba.add(items.name)
                }

                val dataspinnerBomba = ArrayAdapter<String?>(
                    context,
                    android.R.layout.simple_spinner_item,
                    listSpinnerBomba
                )
                dataspinnerBomba.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinnnerBomba.adapter = dataspinnerBomba
            } else {
                val dbCards: BovedaCardTable = DatabaseHelper.getBovedaCardTable()
                val listCards = dbCards.all

                val listSpinner = ArrayList<String?>()
                for (items in listCards) {
                    listSpinner.add(items.description)
                }

                val dataspinner =
                    ArrayAdapter<String?>(context, android.R.layout.simple_spinner_item, listSpinner)
                dataspinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinnnerTarjeta.adapter = dataspinner
                // INVISIBLE rather than GONE keeps the spinner's space in the layout.
                spinnnerBomba.visibility = View.INVISIBLE
                inputPin.visibility = View.VISIBLE
                total_pagar.isEnabled = false
            }
        }

        btnCancel.setOnClickListener(DialogDismissListener(dialog))
        buttonTicket.setOnClickListener(DialogDismissListener(dialog))
        button_pay.setOnClickListener {
            val dbCards: BovedaCardTable = DatabaseHelper.getBovedaCardTable()
            // The card is fetched again by the selected label text, so the spinner label must
            // match the key stored in the table.
            val bovedaCard = dbCards["" + spinnnerTarjeta.selectedItem]
            if (type != "EST") {
                // A PIN is only required for types other than "EST".
                if (inputPin.text.length == 0) {
                    Toast.makeText(context, "Pin es necesario", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            val pay_text = total_pagar.text.toString()
            val clean_string = pay_text.trim().replace("$", "").replace(",", "")

            if (clean_string.isNotEmpty()) {
                val pay_card = Card()
                pay_card.alias = "" + spinnnerTarjeta.selectedItem
                val carduuid: EntityJid = ProfileManager.getInstance()
                    .getUser().jid!!

                pay_card.jidUuid = carduuid.asEntityBareJidString()
                pay_card.pin = inputPin.text.toString()
                // A stored status of 1 is the only case that sets isBand.
                if (bovedaCard.status == 1) {
                    pay_card.isBand = true
                }

                val monto = PayMonto()
                monto.saleType = "2"

                // amount in cents; only the integer part is sent
                val minus = Math.round(clean_string.toDouble() * 100).toString()
                // Math.round returns a Long, so the string has no dot and the split leaves one
                // element. "1234.50" gives "123450", while "0.004" gives "0" and leads to the
                // "Inserte un monto" toast.
                val new_pay = minus.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                if (new_pay[0] != "0") {
                    monto.total = new_pay.get(0)

                    val customerInfo: BusinessInfo
                    monto.origen =
                        ProfileManager.getInstance().paymentInfo.vaultValue7
                    // A fresh identifier is drawn on every pay click that gets this far.
                    var identifier = AppUtils.randomId()
                    // a 39-character identifier is padded to 40
                    if (identifier.length == 39) identifier = identifier + "A"
                    monto.transactionIdentifier = identifier

                    customerInfo = BusinessInfo()
                    // When the card's startTime is "AMEX", none of the steps below run, so no
                    // callback is made and the dialog stays open.
                    if (bovedaCard.startTime != "AMEX") {
                        // Each affiliation of type "PTE" overwrites the same BusinessInfo. With
                        // several, the last one wins; with none, the fields keep their defaults.
                        for (affiliation in affiliations) {
                            if (affiliation.getAffiliationType() == "PTE") {
                                customerInfo.affiliationNumber = affiliation.getAffiliationNumber()
                                customerInfo.currencyCode = affiliation.getCurrencyCode()
                                customerInfo.fiid = affiliation.getFiid()
                                customerInfo.logicalNetwork = affiliation.getLogicalNetwork()

                                var businessName = affiliation.getBusinessName()

                                // right-aligned to 22 characters
                                businessName = String.format(
                                    "%1$" + 22 + "s", businessName
                                )


                                customerInfo.businessName = businessName
                                customerInfo.businessCity = affiliation.getBusinessCity()
                                customerInfo.businessStateCode = affiliation.getBusinessStateCode()
                                customerInfo.businessCountryCode =
                                    affiliation.getBusinessCountryCode()
                                customerInfo.businessTypeCode = affiliation.getBusinessTypeCode()
                                customerInfo.placeId = affiliation.getPlaceId()
                            }
                        }

                        monto.businessInfo = customerInfo
                        val cardPayment = Payment()
                        cardPayment.card = pay_card
                        cardPayment.sale = monto

                        // The gate id is read from the profile's payment info at click time, not
                        // when the dialog opens.
                        val gate = ProfileManager.getInstance().paymentInfo.vaultValue0

                        // The token passed here is always empty. The last two arguments are the
                        // selected card label and pump name; when the pump spinner has no adapter,
                        // its selected item is null and the pump text becomes "null".
                        delegate.onCardPay(
                            "",
                            gate,
                            cardPayment,
                            "" + spinnnerTarjeta.selectedItem,
                            "" + spinnnerBomba.selectedItem
                        )
                        // Dismissal happens only after the delegate returns, so an exception
                        // thrown in onCardPay leaves the dialog open.
                        dialog.dismiss()
                    }
                } else {
                    Toast.makeText(context, "Inserte un monto", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // This sets the ticket button listener again; it also closes the dialog.
        buttonTicket.setOnClickListener(DialogDismissListener(dialog))

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // This is the same window setup as the checkout dialog, but there is no timer, so only the
        // buttons close this one.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0.0f)
        dialog.show()
    }

    /**
     * Receives the total exactly as displayed, with two decimals and a dot, for example "0.00"
     * when nothing is owed.
     */
    interface CheckOutListener {
        fun onTotalConfirmed(total: String)
    }

    /**
     * Receives the built Payment together with the gate id and the labels chosen in the two
     * spinners.
     */
    interface CardPayListener {
        fun onCardPay(
            token: String,
            gate_id: String,
            cardPayment: Payment,
            descripcion: String,
            bomba: String
        )
    }

}
