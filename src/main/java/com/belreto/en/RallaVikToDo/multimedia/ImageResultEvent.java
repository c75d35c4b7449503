package com.belreto.en.RallaVikToDo.multimedia;

/**
 * A media file of a note is ready: a code (256 image, 32 other), the note id, its position in
 * the grid and, when downloaded, the local path.
 */
public class ImageResultEvent {

    public int code;
    public String noteId;
    public int position;
    public String path;

    public ImageResultEvent(int code, String noteId, int position) {
        this.code = code;
        this.noteId = noteId;
        this.position = position;
    }

    public ImageResultEvent(int code, String noteId, int position, String path) {
        this.code = code;
        this.noteId = noteId;
        this.position = position;
        this.path = path;
    }
}
