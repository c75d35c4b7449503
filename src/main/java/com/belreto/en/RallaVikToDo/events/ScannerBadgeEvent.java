package com.belreto.en.RallaVikToDo.events;

/**
 * A scanned badge: its code, owner and extra value.
 */
public class ScannerBadgeEvent {

    public String code;
    public String owner;
    public String extra;

    public ScannerBadgeEvent(String code, String owner, String extra) {
        this.code = code;
        this.owner = owner;
        this.extra = extra;
    }
}
