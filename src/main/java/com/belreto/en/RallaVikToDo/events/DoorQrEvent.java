/*
 * Wraps an OpenDoorByQr request that callers can read either through the public request field or
 * through getRequest.
 */
package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.network.OpenDoorByQr;

public class DoorQrEvent {

    public OpenDoorByQr request;
    public DoorQrEvent(OpenDoorByQr request){
        this.request = request;
    }

    public OpenDoorByQr getRequest() {
        return request;
    }
}
