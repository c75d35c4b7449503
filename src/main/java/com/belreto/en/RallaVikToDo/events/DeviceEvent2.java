package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.Note;

/**
 * Carries a Note; name and code are never assigned in this class, so their getters return null.
 */
public class DeviceEvent2 {

    public Note device;
    private String name;
    private String code;

    public DeviceEvent2(Note device){
        this.device = device;
    }

    public String getCode() {
        return code;
    }


    public String getName() {
        return name;
    }
}
