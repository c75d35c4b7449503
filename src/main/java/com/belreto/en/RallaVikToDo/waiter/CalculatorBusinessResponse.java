/*
 * Response handler that wraps one CalculatorBusiness result in a single-element list and passes it
 * to the fragment held by the owning load callback.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.waiter.adapter.ResponseCallback;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

class CalculatorBusinessResponse implements ResponseCallback {

    final PagoGrupalLoadCallback callback;

    public void response(@NotNull Object data) {
        // The cast expects the response data to be a CalculatorBusiness; any other type throws
        // ClassCastException.
        CalculatorBusiness business = (CalculatorBusiness)data;
        ArrayList businesses = new ArrayList();
        businesses.add(business);
        callback.fragment.sendBusinesses(businesses);
    }

    CalculatorBusinessResponse(PagoGrupalLoadCallback callback) {
        this.callback = callback;
    }
}
