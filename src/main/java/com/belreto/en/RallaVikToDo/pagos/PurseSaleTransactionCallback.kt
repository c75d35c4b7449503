/*
 * After a cloud request succeeds, records the sale as a Document in the local money table and
 * leaves the screen. The three Ref holders are read only when the callback runs, so whatever the
 * caller has stored in them by then is what gets saved. The terminal registration supplies the
 * customer name, alias and serial number, the amount holder supplies the concept, and the card
 * supplies the merchant id. A failure closes the progress dialog and toasts the message.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.TerminalRegistration
import com.belreto.en.RallaVikToDo.utils.AppUtils
import kotlin.jvm.internal.Ref

class PurseSaleTransactionCallback (private val activity: AddPurseActivity, private val paymentRef: Ref.ObjectRef<TerminalRegistration>, private val amountRef: Ref.ObjectRef<String>, private val merchantRef: Ref.ObjectRef<BovedaCard>):
    CloudApi.ResultCallback {
    override fun onFinished(o: Any?) {
        val customerName = (paymentRef.element as TerminalRegistration).customerName
        val concept = amountRef.element as String
        val transactionId = AppUtils.randomUuid()
        val merchantId = (merchantRef.element as BovedaCard).activityId
        // The total is read from the activity's limit field when the callback runs, not from the
        // request result, which is ignored.
        val totalAmount = activity.inputLimtAmount!!.text.toString()
        val staffMember = (paymentRef.element as TerminalRegistration).alias
        val terminalNumber = (paymentRef.element as TerminalRegistration).serialNumber
        val createdAt = AppUtils.currentTimeMillis()
        val updatedAt = AppUtils.currentTimeMillis()

        val document = Document(
                "",
                customerName,
                concept,
                "1",
                transactionId,
                merchantId,
                totalAmount,
                staffMember,
                0,
                terminalNumber,
                createdAt,
                updatedAt)

        DocumentsDatabaseHelper.moneyTable.insert(document)

        activity.barProgress.dialog.dismiss()
        activity.onBackPressed()
    }

    override fun onFailed(s: String?) {
        activity.barProgress.dialog.dismiss()

        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
    }
}
