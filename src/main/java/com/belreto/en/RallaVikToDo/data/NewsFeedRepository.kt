/*
 * Fetches the news feed from the remote client, stores it in the local Room database and passes
 * the mapped models to a callback. One shared instance is exposed through getInstance.
 */
package com.belreto.en.RallaVikToDo.data

import app.feed.model.NewsFeed
import com.belreto.en.RallaVikToDo.data.local.AppDatabase
import com.belreto.en.RallaVikToDo.data.mappers.NewsFeedEntityMapper
import com.belreto.en.RallaVikToDo.data.network.ApiClient

class NewsFeedRepository(
    private val localDataSource: AppDatabase,
    private val remoteDataSource: ApiClient
) {

    private var cache: List<NewsFeed> = emptyList()

    fun getNewsFeed(callback: (List<NewsFeed>) -> Unit) {
        // The first parameter of getNewsFeed keeps its default value
        remoteDataSource.getNewsFeed(placeId = "30021") {
            val feedFromApi = NewsFeedEntityMapper().mapNetworkResponseToModel(it)
            val feedToStore = NewsFeedEntityMapper().mapToEntity(it)
            // Entities are written before the cache is updated and the callback runs, so the
            // caller only sees data after the insert returns.
            localDataSource.getNewsFeedDao().insertAll(feedToStore)
            cache = feedFromApi
            callback(feedFromApi)
        }
    }

    companion object {

        private val instance = NewsFeedRepository(
            AppDatabase.getInstance(),
            ApiClient.getInstance()
        )

        fun getInstance() = instance

    }

}
