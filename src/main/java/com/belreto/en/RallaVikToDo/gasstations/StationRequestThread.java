package com.belreto.en.RallaVikToDo.gasstations;

import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession;
import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Worker thread that hands the current gate session to the cloud API so the network call stays off
 * the thread that starts it.
 */
public final class StationRequestThread extends Thread {

    final GateAmountListener state;

    StationRequestThread(GateAmountListener state) {
        super();
        this.state = state;
    }

    // Sends the gate check-out off the calling thread
    @Override
    public void run() {
        // Checks out the gate session the listener was built with, keyed by the place id.
        CloudApi.getInstance().setGateCheckOut(state.getParent().getPlaceId(), state.getGateRef(), new GateCheckOutCallback(this));
    }
}
