/*
 * Bundles a Note with an owner, a label and an enabled flag, all set once in the constructor; only
 * the Note field is public.
 */
package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.Note;

public class DeviceCommandEvent {

    public Note device;
    private String label;
    private boolean enabled;
    private String owner;


    public DeviceCommandEvent(Note device, String owner, String label, boolean enabled) {
        this.device = device;
        this.owner = owner;
        this.label = label;
        this.enabled = enabled;
    }
}
