/*
 * Carries a Note in a public field; the constructor sets only the Note, so getName and getCode
 * return null.
 */
package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.Note;

public class NoteReceivedEvent {

    public Note note;
    private String name;
    private String code;

    public NoteReceivedEvent(Note note){
        this.note = note;
    }

    public String getCode() {
        return code;
    }


    public String getName() {
        return name;
    }
}
