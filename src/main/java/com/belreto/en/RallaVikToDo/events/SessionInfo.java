/*
 * Holds a session id string and an int count in public fields that callers can change.
 */
package com.belreto.en.RallaVikToDo.events;

public class SessionInfo {

    public String sessionId;
    public int count;

    public SessionInfo(String sessionId, int count){
        this.sessionId = sessionId;
        this.count = count;
    }
}
