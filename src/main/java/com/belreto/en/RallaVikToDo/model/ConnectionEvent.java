/*
 * Carries a connection status flag, made with create() and filled in through setConnected before
 * it is passed to whatever reads isConnected.
 */
package com.belreto.en.RallaVikToDo.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConnectionEvent {

    boolean connected = false;
    boolean reconnecting = false;

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setSpeed(@Speed int speed) {}

    public boolean isReconnecting() {
        return reconnecting;
    }

    public boolean isConnected() {
        return connected;
    }

    public static ConnectionEvent create() {
        return new ConnectionEvent();
    }

    /**
     * SOURCE retention drops this marker from the compiled class, so it labels setSpeed's
     * parameter only for source-level tooling.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Speed {
    }

}
