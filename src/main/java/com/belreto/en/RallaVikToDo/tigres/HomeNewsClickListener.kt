/*
 * Forwards a selected news item to the home fragment's goToClass; the item must be a News or the
 * cast throws.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.tigres.model.News

class HomeNewsClickListener(private val fragment: HomeTigresFragment) : com.belreto.en.RallaVikToDo.tigres.utils.NewsClickListener {

     override fun onItemSelected(item: Any?) {
        val news = item as News

         fragment.goToClass(news)
    }
}
