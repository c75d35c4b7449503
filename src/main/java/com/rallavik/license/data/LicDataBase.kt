/*
 * Room database with one table, for AddonLevel, that converts License columns through
 * LicenseJsonConverter. getInstance builds it lazily once per process. After destroyInstance
 * closes it, the next getInstance call builds a new one.
 */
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
         * Volatile makes an instance written inside the lock visible to the unlocked first check.
         */
        @Volatile
        private var instance: LicDataBase? = null

        fun getInstance(context: Context): LicDataBase? {
            if (instance == null) {
                // The null check is repeated inside the lock, so only one database is built.
                synchronized(LicDataBase::class) {
                    if (instance == null) {
                        // The application context keeps the singleton from holding an activity.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            LicDataBase::class.java, "lic.db"
                        ).build()
                    }
                }
            }
            return instance
        }

        /**
         * Closes the open database and drops the reference.
         */
        fun destroyInstance() {
            // Uses the same lock as getInstance, so closing cannot overlap a build.
            synchronized(LicDataBase::class) {
                instance?.close()
                instance = null
            }
        }
    }
}
