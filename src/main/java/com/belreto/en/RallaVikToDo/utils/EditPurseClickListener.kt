/*
 * Builds a purse update request from the edit dialog on click. The new PIN must be exactly four
 * characters. After that, the purse PIN, name, alias and amount limit must each be non-empty,
 * checked in that order; the first empty one gets an error and the dialog stays open. On success
 * the request is filled and handed to the delegate, and only then is the dialog dismissed. PIN
 * lengths of 1 to 3, zero, or over four each clear the field with their own message.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest as PurseUpdateRequest
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

internal class EditPurseClickListener(private val inputPin: Ref.ObjectRef<EditText?>, private val inputPinMaster: Ref.ObjectRef<EditText?>, private val inputName: Ref.ObjectRef<EditText?>, private val inputAlias: Ref.ObjectRef<EditText?>, private val inputMonto: Ref.ObjectRef<EditText?>, private val mount: Document?, private val decimales: Ref.ObjectRef<DecimalFormat?>, private val rdbUseDay: Ref.ObjectRef<RadioButton?>, private val rdbUseWeek: Ref.ObjectRef<RadioButton?>, private val rdbUseMonth: Ref.ObjectRef<RadioButton?>, private val delegate: UtilActivity.PaymentListener2, private val dialog: Dialog, private val context: Context?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (inputPin.element!!.text.toString().length == 4) {
            if (inputPinMaster.element!!.text.toString().isEmpty()) {
                inputPinMaster.element!!.error = "Inserte el pin del monedero"
            } else if (inputName.element!!.text.toString().isEmpty()) {
                inputName.element!!.error = "Agregue un nombre"
            } else if (inputAlias.element!!.text.toString().isEmpty()) {
                inputAlias.element!!.error = "Agregue un alias"
            } else if (inputMonto.element!!.text.toString().isEmpty()) {
                inputMonto.element!!.error = "Inrese un monto"
            } else {
                val update = PurseUpdateRequest()
                update.setCustomerNameNew(inputName.element!!.text.toString())
                update.setAliasNew(inputAlias.element!!.text.toString())
                // The owner is taken from the signed-in profile's bare JID, and the purse being
                // edited is identified by the document's id, set as the alias.
                update.setJidUuid(ProfileManager.getInstance().user.jid!!.asEntityBareJidString())
                update.setAlias(mount!!.documentId)
                update.setPinMaster(inputPinMaster.element!!.text.toString())
                update.setPinNew(inputPin.element!!.text.toString())
                // The amount text is parsed as-is, with no "$" stripping, and scaled by 100 before
                // formatting; "25.5" becomes 2550.0.
                update.setAmountLimitNew(decimales.element!!.format(100 * inputMonto.element!!.text.toString().toDouble()))
                // Day, week and month map to limit types 1, 2 and 3; with no radio checked, the
                // limit type is not set.
                if (rdbUseDay.element!!.isChecked) {
                    update.setLimitTypeCatIdNew(1)
                } else if (rdbUseWeek.element!!.isChecked) {
                    update.setLimitTypeCatIdNew(2)
                } else if (rdbUseMonth.element!!.isChecked) {
                    update.setLimitTypeCatIdNew(3)
                }
                delegate.onPayment(update)
                dialog.dismiss()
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
