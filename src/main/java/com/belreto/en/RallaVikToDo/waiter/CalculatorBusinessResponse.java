package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.waiter.adapter.ResponseCallback;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps the single CalculatorBusiness result in a one-element list, because updatePayments takes a
 * list.
 */
class CalculatorBusinessResponse implements ResponseCallback {

    final PagoGrupalLoadCallback callback;

    public void response(@NotNull Object obj) {
        CalculatorBusiness calculatorbusiness = (CalculatorBusiness)obj;
        ArrayList arraylist = new ArrayList();
        arraylist.add(calculatorbusiness);
        callback.fragment.sendBusinesses(arraylist);
    }

    CalculatorBusinessResponse(PagoGrupalLoadCallback pagogrupalloadcallback) {
        callback = pagogrupalloadcallback;
    }
}
