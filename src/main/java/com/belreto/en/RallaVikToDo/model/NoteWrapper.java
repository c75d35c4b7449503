/*
 * Holds one package-private Note returned by getNote; nothing here assigns it.
 */
package com.belreto.en.RallaVikToDo.model;

public class NoteWrapper {

    Note note;

    public NoteWrapper() {
    }

    public Note getNote() {
        return note;
    }
}
