package com.belreto.en.RallaVikToDo.cams.presentation

import com.belreto.en.RallaVikToDo.cams.presentation.adapters.NewsAdapter
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse

/**
 * Receives the news of a parent feed item and hands them to NewsListUpdater on the main thread,
 * which fills the adapter and the placeholder of the activity.
 */
internal class NewsLoadListener(
    @JvmField val activity: NewsActivity,
    @JvmField val adapter: NewsAdapter
) : (NewsFeedResponse) -> Unit {

    override fun invoke(response: NewsFeedResponse) {
        activity.runOnUiThread(NewsListUpdater(this, response))
    }
}
