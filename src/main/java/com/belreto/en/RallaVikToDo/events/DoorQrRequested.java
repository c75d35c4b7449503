/*
 * Holds one OpenDoorByQr request, set at construction and read through getRequest, so it travels
 * as a single event.
 */
package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.network.OpenDoorByQr;

public class DoorQrRequested {

    private OpenDoorByQr request;

    public DoorQrRequested(OpenDoorByQr request){ this.request = request; }

    public OpenDoorByQr getRequest() {
        return request;
    }
}
