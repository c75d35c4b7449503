/*
 * Offers a link to other apps through the system share chooser.
 */
package com.belreto.en.RallaVikToDo.businessplaces.util

import android.content.Context
import android.content.Intent

object ShareUtil {

    fun shareLink(context: Context, link: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(share, null))
    }
}
