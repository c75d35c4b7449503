/*
 * Takes the request from the cancel-group dialog that opens after a successful PIN check. It sends
 * the request through deleteProduct, and PagoGroupRefreshCallback reloads the groups on success.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.CancelGroupRequest;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class DialogCancelGroupResultCallback implements UtilActivity.ObjectResultListener {
    final CancelGroupPinCallback owner;

    DialogCancelGroupResultCallback(CancelGroupPinCallback owner) {
        this.owner = owner;
    }

    @Override
    public void resultDialog(@NotNull Object value) {
        // The dialog must deliver a CancelGroupRequest, or this cast throws.
        CancelGroupRequest r = (CancelGroupRequest) value;
        // The delete is sent only while the print-permission preference reads false.
        if (!AppPreferences.isPermisoPrintEnabled()) {
            CloudApi.getInstance().deleteProduct(r, new PagoGroupRefreshCallback(this));
        }
    }
}
