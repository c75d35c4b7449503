/*
 * Wraps one StatusPayResponse in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

import com.belreto.en.RallaVikToDo.pagos.model.StatusPayResponse;

public class ResponseHolder {
    public StatusPayResponse response;

    public ResponseHolder(StatusPayResponse response) {
        this.response = response;
    }
}
