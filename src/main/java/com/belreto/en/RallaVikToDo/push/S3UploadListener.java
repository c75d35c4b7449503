/*
 * Watches a file transfer started for a note by the messaging service. Once the transfer reaches
 * COMPLETED, it stores the file's absolute path on the note, marks the note read and updates its
 * row. Errors, progress and other states leave the note untouched.
 */
package com.belreto.en.RallaVikToDo.push;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Note;

import java.io.File;

class S3UploadListener implements TransferListener
{
    final Note item;

    final File file;

    final AppFirebaseMessagingService service;

    S3UploadListener(AppFirebaseMessagingService service, Note item, File file)
    {
        this.service = service;

        this.item = item;

        this.file = file;
    }

    @Override
    public void onError(int id, Exception e)
    {
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal)
    {
    }

    @Override
    public void onStateChanged(int id, TransferState newState)
    {
        if (TransferState.COMPLETED == newState)
        {
            // set content path
            item.setContentPath(file.getAbsolutePath());

            // set a flag
            item.setWasRead(true);

            // update the table
            DatabaseHelper.getNoteTable().update(item);
        }
    }
}
