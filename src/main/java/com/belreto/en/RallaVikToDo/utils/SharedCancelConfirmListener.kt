/*
 * Confirms a shared activity cancellation. On click it matches the spinner's selected text to a
 * ReasonInfo. Depending on a preference, it then either calls
 * UtilActivity.sharedActivityCancelation or hands a CancelGroupRequest to the result callback, and
 * it always dismisses the dialog.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.pagos.model.CancelGroupRequest
import com.belreto.en.RallaVikToDo.waiter.model.ReasonInfo
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser
import kotlin.jvm.internal.Ref

/**
 * Listener para confirmar la cancelación de una actividad compartida.
 */
internal class SharedCancelConfirmListener(
        private val spinnerItems: ArrayList<ReasonInfo>?,
        private val spinnerRef: Ref.ObjectRef<*>,
        private val activityId: String,
        private val amountRef: Ref.ObjectRef<*>,
        private val reference: String,
        private val sharedItems: List<WaiterUser>,
        private val context: Context,
        private val resultCallback: UtilActivity.ObjectResultListener,
        private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        var item: ReasonInfo? = null
        // Compares each description with the spinner's selected item text. The first match wins,
        // and if nothing matches, item stays null.
        for (info in spinnerItems!!) {
            if (info.description == (spinnerRef.element as Spinner?)!!.selectedItem.toString()) {
                item = info
                break
            }
        }
        // When this preference is on, the cancellation is sent here with the amount text as typed.
        // Otherwise the caller receives the request.
        if (AppPreferences.isPermisoPrintEnabled()) {
            UtilActivity.sharedActivityCancelation(activityId, item!!.reasonId,
                    item.description, (amountRef.element as EditText?)!!.text.toString(),
                    reference, UtilActivity.activityId, "", sharedItems, context)
        } else {
            val result = CancelGroupRequest(activityId, item!!.reasonId, item.description,
                    (amountRef.element as EditText?)!!.text.toString(), reference)
            resultCallback.resultDialog(result)
        }
        // Runs after either branch.
        dialog.dismiss()
    }
}
