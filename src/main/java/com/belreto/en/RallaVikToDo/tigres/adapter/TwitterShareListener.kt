/*
 * Handles a click by recording an onShare event through TigresDialogs and then opening the system
 * share chooser. The entry's title goes in as the subject and its link as the text.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.belreto.en.RallaVikToDo.tigres.model.AuthorEntry
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

internal class TwitterShareListener(val context: Context?, val item: AuthorEntry): View.OnClickListener {

    override fun onClick(v: View?) {
        // The outer catch also covers context!!, so with a null context the exception is printed
        // and nothing is shared.
        try {
            TigresDialogs.sendEvent(context!!, "onShare")

            try {
                var shareIntent: Intent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, item?.title)
                // Wraps the link in one leading newline and two trailing ones.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + item.link + "\n\n")
                context?.startActivity(Intent.createChooser(shareIntent, "Compartir a través de"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
