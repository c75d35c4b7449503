/*
 * A click listener that, on any tap, opens the large-image dialog for one news item.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.View
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

internal class NewsShareListener(val holder: VoteAdapter.VoteViewHolder,
                                 val context: Context, val news: NewsItem,
                                 val position: Int)
    : View.OnClickListener {
    override fun onClick(viewChild: View) {

            // The tapped view is ignored. The dialog gets the item's picture and abstract text,
            // plus its news and parent ids converted to strings, and an UpdateNotifyListener that
            // wraps this listener.
            TigresDialogs.showBigImageDialog(context, news.getNewsPic(), news.getAbstractText(),
                news.getNewsId().toString(), news.getParentId().toString(), UpdateNotifyListener(this))
    }

}
