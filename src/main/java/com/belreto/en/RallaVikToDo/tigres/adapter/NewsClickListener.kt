/*
 * A tap on a news item opens TigresDialogs.showPremioCoinsDialog with the item's newsPic as the
 * url, and the tapped view is ignored.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.View
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

internal class NewsClickListener(private  val context: Context, private val child: NewsItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        TigresDialogs.showPremioCoinsDialog(context = context, url = child.newsPic)
    }
}
