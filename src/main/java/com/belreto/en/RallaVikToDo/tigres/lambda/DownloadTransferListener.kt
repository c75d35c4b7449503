/*
 * Records a completed S3 download on its Note, saving the file path and a read flag through
 * DatabaseHelper's note table; error and progress events are ignored.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.Note
import java.io.File

/**
 * Stores the downloaded file's path on the note once the transfer completes.
 */
class DownloadTransferListener internal constructor(internal val item: Note?, internal val destination: File?): TransferListener {

    override fun onStateChanged(id: Int, state: TransferState) {
        if (TransferState.COMPLETED == state) {
            // Both constructor values are force-unwrapped, so a null note or file throws here when
            // the transfer completes.
            item!!.contentPath = destination!!.absolutePath
            item.isWasRead = true
            DatabaseHelper.getNoteTable().update(item)
        }
    }

    override fun onError(id: Int, ex: Exception) {
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

    }

}
