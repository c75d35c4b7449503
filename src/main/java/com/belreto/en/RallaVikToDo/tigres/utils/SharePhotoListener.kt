/*
 * Click listener that shares an image file through the system chooser. It turns the file into a
 * content URI with FileProvider, builds a send intent that carries that stream and a fixed
 * caption, and grants the chosen app read access.
 */
package com.belreto.en.RallaVikToDo.tigres.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.belreto.qbitsapp.todo.cams.R
import java.io.File

internal class SharePhotoListener(
    private val context: Context,
    private val file: File
) : View.OnClickListener {

    override fun onClick(v: View) {

        lateinit var uri: Uri
        // The authority must match a provider declared in the manifest, and the file must lie
        // under its configured paths, or the call throws.
        uri = FileProvider.getUriForFile(
            context,
            "com.belreto.qbitsapp.todo.cams.fileprovider", file
        )
        // The context must be an Activity; any other Context fails this cast when clicked.
        val shareCompat = ShareCompat.IntentBuilder.from((context as Activity))
        shareCompat.setStream(uri)
        val shareIntent = shareCompat.intent
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Foto Fan")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Foto Fan")
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Foto Fan")
        shareIntent.setData(uri)
        shareIntent.setType("image/jpeg")
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                (context as Activity).getResources().getText(R.string.Share)
            )
        )
    }
}
