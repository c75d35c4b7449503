/*
 * Background thread that requests the individual orders for the fragment's placeId and the given
 * reference, passing no callback for the reply.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class DetailsThread extends Thread {
    final PagoIndividualFragment fragment;
    final String reference;

    DetailsThread(PagoIndividualFragment fragment, String reference) {
        this.fragment = fragment;
        this.reference = reference;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getOrdersIndividual(this.fragment.placeId, this.reference);
    }
}
