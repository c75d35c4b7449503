/*
 * S3 transfer listener that, once a download completes, stores the downloaded file's absolute path
 * on the note, marks the note read and saves it. Progress updates and errors are ignored.
 */
package com.belreto.en.RallaVikToDo.data.local;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.belreto.en.RallaVikToDo.model.Note;

import java.io.File;

final class MediaDownloadListener implements TransferListener {
    final Note item;
    final File file;

    MediaDownloadListener(Note item, File file) {
        this.item = item;
        this.file = file;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // Any state other than COMPLETED leaves the note unchanged, so an unfinished or failed
        // download keeps its old content path.
        if (TransferState.COMPLETED == state) {
            item.setContentPath(file.getAbsolutePath());
            item.setWasRead(true);
            DatabaseHelper.getNoteTable().update(item);
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
    }

    @Override
    public void onError(int id, Exception ex) {
    }
}
