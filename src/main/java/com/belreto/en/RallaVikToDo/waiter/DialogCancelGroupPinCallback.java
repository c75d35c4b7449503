/*
 * Takes the request built by the cancel-group dialog that GroupCancelClickListener opens directly.
 * It sends that request through deleteProduct, and PaymentFailureCallback receives the result.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.CancelGroupRequest;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class DialogCancelGroupPinCallback implements UtilActivity.ObjectResultListener {
    final GroupCancelClickListener cancelHandler;

    DialogCancelGroupPinCallback(GroupCancelClickListener cancelHandler) {
        this.cancelHandler = cancelHandler;
    }

    @Override
    public void resultDialog(@NotNull Object value) {
        // The dialog must deliver a CancelGroupRequest, or this cast throws.
        CancelGroupRequest r = (CancelGroupRequest) value;
        // The delete is sent only while the print-permission preference reads false.
        if (!AppPreferences.isPermisoPrintEnabled()) {
            CloudApi.getInstance().deleteProduct(r, new PaymentFailureCallback(this));
        }
    }
}
