/*
 * Declares the Room database holding the news_feed table and exposes a single instance, built once
 * from the application context.
 */
package com.belreto.en.RallaVikToDo.data.local

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton

@Database(entities = [NewsFeedEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getNewsFeedDao(): NewsFeedDao

    companion object {

        private val instance: AppDatabase = Room.databaseBuilder(
            ApplicationSingleton.getContext(),
            AppDatabase::class.java,
            "main_database.db"
        )
            .allowMainThreadQueries()
            .build()

        fun getInstance() = instance

    }

}
