/*
 * Turns the card edit dialog into a VirtualCardRequest on click. Validation runs field by field in
 * a fixed order and stops at the first failure, marking that field's error so the dialog stays
 * open: new PIN of exactly four characters, alias, amount limit, master PIN when rdbSi is checked,
 * refill amount, and minimum amount when that mode is chosen. The request keeps the card's ids,
 * customer name and contactless type from myCardData, sends pinOld as the current PIN beside the
 * new one, and sets rechargeActive on every successful click.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import com.belreto.en.RallaVikToDo.pagos.model.AliasRegistration
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

/**
 * Validates the card edit dialog and builds a VirtualCardRequest; the dialog is dismissed only
 * after every check passes and the delegate has been called.
 */
internal class EditCardRechargeClickListener(private val inputPin: Ref.ObjectRef<EditText?>, private val inputAlias: Ref.ObjectRef<EditText?>, private val inputMonto: Ref.ObjectRef<EditText?>, private val rdbSi: Ref.ObjectRef<RadioButton?>, private val inputPinMaster: Ref.ObjectRef<EditText?>, private val inputRefillAmount: Ref.ObjectRef<EditText?>, private val rdbAmountMinimun: Ref.ObjectRef<RadioButton?>, private val inputAmountMinum: Ref.ObjectRef<EditText?>, private val myCardData: AliasRegistration.VirtualCardDetail, private val pinOld: String, private val decimalesSave: Ref.ObjectRef<DecimalFormat?>, private val spinner: Ref.ObjectRef<Spinner?>, private val rdbConcurrent: Ref.ObjectRef<RadioButton?>, private val rdbWeekly: Ref.ObjectRef<RadioButton?>, private val rdbMonthly: Ref.ObjectRef<RadioButton?>, private val delegate: UtilActivity.CardEditCallback, private val dialog: Dialog, private val context: Context?) : View.OnClickListener {
    override fun onClick(v: View) {
        // Exactly four characters passes. Lengths of 1 to 3, empty text, and more than four
        // characters each fall to their own branch below, which clears the field and shows a
        // different message.
        if (inputPin.element!!.text.toString().length == 4) {
            if (inputAlias.element!!.text.toString().isEmpty()) {
                inputAlias.element!!.error = "Agregue un alias"
            } else if (inputMonto.element!!.text.toString().isEmpty()) {
                inputMonto.element!!.error = "Inrese un monto"
            } else {
                if (rdbSi.element!!.isChecked) {
                    if (inputPinMaster.element!!.text.toString().isEmpty()) {
                        inputPinMaster.element!!.error = "Inrese el pin de su tarjeta"
                        return
                    }
                    // The master PIN is only checked for being non-empty and at least four long;
                    // each early return skips the remaining checks.
                    if (inputPinMaster.element!!.text.toString().length < 4) {
                        inputPinMaster.element!!.error = "El pin debe deter 4 digitos"
                        return
                    }
                }
                if (inputRefillAmount.element!!.text.toString().isEmpty()) {
                    inputRefillAmount.element!!.error = "Inserte monto de recarga"
                } else if (rdbAmountMinimun.element!!.isChecked && inputAmountMinum.element!!.text.toString().isEmpty()) {
                    inputAmountMinum.element!!.error = "Inserte monto minimo"
                } else {
                    //aqui se actualiza
                    val card = VirtualCardRequest()
                    card.virtualMethodPaymentId = myCardData.virtualMethodPaymentId
                    card.uuid = myCardData.uuid
                    card.pin = pinOld
                    card.aliasNew = inputAlias.element!!.text.toString()
                    card.customerNameNew = myCardData.customerName
                    card.jidUuidNew = myCardData.jidUuid
                    card.pinNew = inputPin.element!!.text.toString()
                    // Only limit type ids 1, 2 and 3 are copied; null or any other id leaves
                    // limitTypeCatIdNew as VirtualCardRequest sets it.
                    if (myCardData.limitTypeCatId != null && myCardData.limitTypeCatId == 1) {
                        card.limitTypeCatIdNew = 1
                    } else if (myCardData.limitTypeCatId != null && myCardData.limitTypeCatId == 2) {
                        card.limitTypeCatIdNew = 2
                    } else if (myCardData.limitTypeCatId != null && myCardData.limitTypeCatId == 3) {
                        card.limitTypeCatIdNew = 3
                    }
                    card.contactlessTypeCatIdNew = myCardData.contactlessTypeCatId
                    // Amounts are stripped of "$", parsed and scaled by 100 before formatting; for
                    // example "$12.50" becomes 1250.0 and is then formatted with decimalesSave.
                    card.amountLimitNew = decimalesSave.element!!.format(100.0 * inputMonto.element!!.text.toString().replace("$", "").toDouble())

                    // The master alias and PIN are sent only when rdbSi is checked; the alias is
                    // the text of the spinner's selected item.
                    if (rdbSi.element!!.isChecked) {
                        card.aliasMasterNew = spinner.element!!.selectedItem.toString()
                        card.pinMasterNew = inputPinMaster.element!!.text.toString()
                    }
                    card.rechargeActive = true
                    // Minimum-amount mode is recharge type 1 with a minAmount. Concurrent mode is
                    // type 2, with limitTypeCat 2 for weekly or 3 for monthly. If neither radio is
                    // checked, no recharge type is set here.
                    if (rdbAmountMinimun.element!!.isChecked) {
                        card.automaticRechargeType = 1
                        card.minAmount = decimalesSave.element!!.format(100.0 * inputAmountMinum.element!!.text.toString().replace("$", "").toDouble())
                    } else if (rdbConcurrent.element!!.isChecked) {
                        card.automaticRechargeType = 2
                        if (rdbWeekly.element!!.isChecked) {
                            card.limitTypeCat = 2
                        } else if (rdbMonthly.element!!.isChecked) {
                            card.limitTypeCat = 3
                        }
                    }
                    card.refillAmount = decimalesSave.element!!.format(100.0 * inputRefillAmount.element!!.text.toString().replace("$", "").toDouble())
                    // The delegate receives the request before the dialog closes.
                    delegate.onCardEdited(card)
                    dialog.dismiss()
                }
            }
        } else if (inputPin.element!!.text.toString().length in 1..3) {
            inputPin.element!!.setText("")
            inputPin.element!!.requestFocus()
            inputPin.element!!.error = context!!.resources.getString(R.string.longitud)
        } else if (inputPin.element!!.text.toString().isEmpty()) {
            inputPin.element!!.setText("")
            inputPin.element!!.requestFocus()
            inputPin.element!!.error = context!!.resources.getString(R.string.require_field)
        } else {
            inputPin.element!!.setText("")
            inputPin.element!!.requestFocus()
            inputPin.element!!.error = context!!.resources.getString(R.string.campos)
        }
    }
}
