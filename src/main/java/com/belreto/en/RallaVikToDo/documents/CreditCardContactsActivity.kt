/*
 * Receives the purse picked from ListPurseActivity's option list and opens the matching dialog on
 * that activity. Each listener gets this object and the purse, so its later network calls can
 * reach activity.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.documents.model.Document
import kotlin.jvm.internal.Ref
import com.belreto.en.RallaVikToDo.pagos.service.PaymentCallback
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class CreditCardContactsActivity(val activity: ListPurseActivity) : PaymentCallback {

    override fun onResult(result: Any?, requestId: Int, responseId: Int) {
        // A result that is not a Mount throws here, and requestId values other than 1 to 4 do
        // nothing.
        val item = result as Document
        val itemRef = Ref.ObjectRef<Document>()
        itemRef.element = item
       //determinar que opcion selecciono el usuario
        when(requestId) {
            1 ->
                //Pedir el pin para elimanr purso
                UtilActivity.deletePurse(activity, PinDeleteCallback(this, itemRef))
            2 ->
                //Editar datos del purso
                UtilActivity.dialogEditPurse(activity, item, EditConfirmListener(this, itemRef));
            // Delete, change and unblock share one PIN dialog; only the listener passed decides
            // what happens with the PIN.
            3 ->
                //Pedir el pin para el cambio
                UtilActivity.deletePurse(activity, PinChangeListener(this, itemRef))
            4 ->
                //Pedir el pin para desbloquear
                UtilActivity.deletePurse(activity, PinConfirmListener(this, item))
        }
    }
}
