package com.rallavik.license.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [AddonLevel::class], version = 1, exportSchema = false)
@TypeConverters(LicenseJsonConverter::class)
internal abstract class LicDataBase : RoomDatabase() {

    abstract val addonLevelDao: AddonLevelDao

    companion object {
        /**
         * Held for the process lifetime; built from applicationContext so no Activity is retained.
         */
        private var instance: LicDataBase? = null

        fun getInstance(context: Context): LicDataBase? {
            if (instance == null) {
                // The null check is not repeated inside the lock, so two threads can each build a
                // database here.
                synchronized(LicDataBase::class) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        LicDataBase::class.java, "lic.db"
                    ).build()
                }
            }
            return instance
        }

        /**
         * Only drops the reference; the open database is not closed.
         */
        fun destroyInstance() {
            instance = null
        }
    }
}
