package com.belreto.en.RallaVikToDo.multimedia;

/**
 * Progress (0-100) of a note's file transfer; download tells a download from an upload.
 */
public class UploadProgressEvent {

    public String noteId;
    public int progress;
    public boolean download;

    public UploadProgressEvent(String noteId, int progress, boolean download) {
        this.noteId = noteId;
        this.progress = progress;
        this.download = download;
    }
}
