/*
 * Holds the IStompEvents receiver given at construction for a queue connection keyed by device
 * serial.
 */
package com.belreto.bsdn900wallet.client;

import com.belreto.bsdn900wallet.events.IStompEvents;

public class StompConnector {

    final IStompEvents events;

    public StompConnector(IStompEvents events) {
        this.events = events;
    }

    public void connectQueue(final String deviceSerial) {


    }

}
