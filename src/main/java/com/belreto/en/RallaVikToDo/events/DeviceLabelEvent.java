/*
 * Pairs a Note, exposed as a public field, with a private label string.
 */
package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.Note;

public class DeviceLabelEvent {
    public Note device;
    private String label;

    public DeviceLabelEvent(Note device, String label){
        this.device = device;
        this.label = label;
    }
}
