/*
 * Last step of the ticket download chain. It walks four owner links back to the activity, closes
 * the progress dialog and either opens the downloaded file in a PDF dialog or shows the error as a
 * toast.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import java.io.File

class FileDownloadCallback(private val owner: TicketCallback) : CloudApi.ResultCallback {

    override fun onFinished(arg: Any?) {
        // The path is TicketCallback, MyTicketsCallback, MyTicketsTokenTask, then its owner, which
        // holds the activity.
        owner.owner.owner.owner.activity.barProgress.getDialog().dismiss()
        // The result must be a File; the dialog is closed first so it is not left behind the PDF
        // dialog.
        TigresDialogs.showPdfDialog(arg as File, owner.owner.owner.owner.activity)
    }

    override fun onFailed(arg: String?) {
        owner.owner.owner.owner.activity.barProgress.getDialog().dismiss()
        Toast.makeText(owner.owner.owner.owner.activity, arg, Toast.LENGTH_SHORT).show()
    }
}
