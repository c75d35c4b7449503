/*
 * Holds three Files but exposes only the primary one; the constructor stores its second argument,
 * cloud, as secondaryFile and its third as tempFile.
 */
package com.belreto.en.RallaVikToDo.events;

import java.io.File;

public class FilesEvent {

    private File primaryFile;
    private File tempFile;
    private File secondaryFile;

    public FilesEvent(File primary, File cloud, File temp){
        this.primaryFile = primary;
        this.tempFile = temp;
        this.secondaryFile = cloud;
    }

    public File getPrimaryFile() {
        return primaryFile;
    }
}
