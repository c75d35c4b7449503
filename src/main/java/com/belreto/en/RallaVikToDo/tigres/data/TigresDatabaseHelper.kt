/*
 * Opens and versions the app's encrypted SQLCipher database and hands every schema step to four
 * table objects held in the companion. SQLiteOpenHelper calls onCreate on a new file, onUpgrade
 * when the stored version is below DATABASE_VERSION, and onOpen on each open. Table classes reach
 * the database through the single shared instance and open it with the rallaVikA passphrase.
 */
package com.belreto.en.RallaVikToDo.tigres.data

import com.orhanobut.logger.Logger

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.data.store.ConfigStore

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper

/**
 * Helper to manage databases and migrations
 */
class TigresDatabaseHelper constructor() : SQLiteOpenHelper(ApplicationSingleton.getAppContext(),  DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Constructing a helper puts new instances into the companion's four shared table fields,
     * which onCreate and onUpgrade then use.
     */
    init {
        sectionHomeTable = TigresSectionHomeTable()
        sectionPartidosTable = TigreSectionPartidosTable()
        sectionAlineacionTable = TigreSectionAlineacionTable()
        codePromoTable = TigreCodePromoTable()
    }

    companion object {

        /**
         * Passed to SQLiteOpenHelper, so raising it makes the next open run onUpgrade from the
         * stored number to this one.
         */
        private var DATABASE_VERSION = 14// it is used to keep a version control
        private var DATABASE_NAME = "RallaVikAppTigres.db"

        private val TAG = TigresDatabaseHelper::class.java.simpleName

        val instance: TigresDatabaseHelper
            get() = INSTANCE// final Singleton database.
        private val INSTANCE = TigresDatabaseHelper()

        /**
         * Pass-through so table classes can run their DDL through the helper.
         */
        fun execute(db: SQLiteDatabase, sql: String) {
            db.execSQL(sql)
        }

        /// you must create all db "tables"
        var sectionHomeTable = TigresSectionHomeTable()

        var sectionPartidosTable = TigreSectionPartidosTable()
        var sectionAlineacionTable = TigreSectionAlineacionTable()
        var codePromoTable = TigreCodePromoTable()

        /**
         * Read once when the companion loads, then passed as the password to getWritableDatabase
         * by the table classes.
         */
        val rallaVikA = ConfigStore.getSecureString()
    }

    // called when the database is first created
    override
    fun onCreate(db: SQLiteDatabase) {
        sectionHomeTable.create(db)
        sectionPartidosTable.create(db)
        sectionAlineacionTable.create(db)
        codePromoTable.create(db)
    }

    override
    /**
     * Runs on every open, after the base class's open work, so each opened connection has foreign
     * key enforcement switched off.
     */
    fun onOpen(db: SQLiteDatabase) {
        Logger.d("onOpen")
        super.onOpen(db)
        db.execSQL("PRAGMA foreign_keys = OFF;")
    }

    // runs every table's migration for each version step up to newVersion
    override
    /**
     * Example: a stored version of 7 with newVersion 14 gives toVersion 8 through 14 in order,
     * with all four migrate calls at each step; each table acts only on the steps it handles.
     */
    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (version in oldVersion..newVersion - 1) {
            val toVersion = version + 1
            sectionHomeTable.migrate(db, toVersion)
            sectionPartidosTable.migrate(db, toVersion)
            sectionAlineacionTable.migrate(db, toVersion)
            codePromoTable.migrate(db, toVersion)
        }
    }
}
