/*
 * Wraps an OpenDoorByQr request in a private field, which getRequest returns, so it can be passed
 * as one event.
 */
package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.network.OpenDoorByQr;

public class DoorQrCompleted {

    private OpenDoorByQr request;

    public DoorQrCompleted(OpenDoorByQr request){ this.request = request; }

    public OpenDoorByQr getRequest() {
        return request;
    }
}
