/*
 * Holds one Note in a package-visible field, set by the constructor.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import com.belreto.en.RallaVikToDo.model.Note;

public class NoteWrapper {

    Note note;

    public NoteWrapper ( Note note ) {
        this.note = note;
    }

}
