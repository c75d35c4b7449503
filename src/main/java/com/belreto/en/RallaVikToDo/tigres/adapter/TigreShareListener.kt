/*
 * Shares a news entry's title and link through the system share chooser when a view is clicked. A
 * null context becomes an exception that the outer catch prints, so nothing is shared. A failure
 * to start the chooser is caught and printed by the inner catch.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.belreto.en.RallaVikToDo.tigres.model.AuthorEntry
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

internal class TigreShareListener(private val context: Context?, private val news: AuthorEntry): View.OnClickListener {
    override fun onClick(v: View?) {
        try{
            if (context != null) {
                // The onShare event is sent before the intent is built, so it is sent even if the
                // chooser fails to start.
                TigresDialogs.sendEvent(context, "onShare")
                try {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, news.title)
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + news.link + "\n\n")
                    context.startActivity(Intent.createChooser(sharingIntent, "Compartir a través de"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else{
                throw NullPointerException()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
