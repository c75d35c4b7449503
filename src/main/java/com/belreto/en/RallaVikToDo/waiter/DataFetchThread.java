/*
 * Background thread that requests billing data for the given value and hands the reply to
 * FetchCardCallback, which stores it on the group payment fragment.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class DataFetchThread extends Thread {
    final PagoGrupalFragment fragment;
    final String value;

    DataFetchThread(PagoGrupalFragment pagoGrupalFragment, String str) {
        this.fragment = pagoGrupalFragment;
        this.value = str;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getBillingData(this.value, new FetchCardCallback(this));
    }
}
