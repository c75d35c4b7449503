/*
 * Carries a note as a plain string in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.events;

public class NoteEvent {

    public String note;
    public NoteEvent(String note){
        this.note = note;
    }
}
