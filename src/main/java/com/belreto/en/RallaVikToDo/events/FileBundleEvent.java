/*
 * Bundles a Note with a local File, a remote File and a description, all set once in the
 * constructor and read through getters.
 */
package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.Note;

import java.io.File;

public class FileBundleEvent {

    private String description;
    private Note device;
    private File localFile;
    private File remoteFile;

    /**
     * The parameters come in the order device, local, remote, description, which differs from the
     * order the fields are declared in.
     */
    public FileBundleEvent(Note device, File local, File remote, String description){
        this.device = device;
        this.description = description;
        localFile = local;
        remoteFile = remote;
    }

    public File getLocalFile() {
        return localFile;
    }

    public String getDescription() {
        return description;
    }

    public com.belreto.en.RallaVikToDo.model.Note getDevice() {
        return device;
    }

    public File getRemoteFile() {
        return remoteFile;
    }
}
