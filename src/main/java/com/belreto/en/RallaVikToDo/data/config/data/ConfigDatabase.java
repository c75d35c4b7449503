/*
 * Opens the SQLCipher database file that holds config rows and hands out its one ConfigTable. The
 * private constructor creates that table, so getTable returns null until getInstance has run once.
 * Schema work is handed to the table: onCreate builds it, and onUpgrade calls migrate once for
 * each version step. Each open turns foreign-key enforcement off.
 */
package com.belreto.en.RallaVikToDo.data.config.data;

import com.orhanobut.logger.Logger;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class ConfigDatabase extends SQLiteOpenHelper {

    private static ConfigDatabase instance;
    /**
     * Static and set only by the private constructor, so it is null before the first getInstance
     * call.
     */
    private static ConfigTable    table;

    /**
     * Passphrase passed to getWritableDatabase; every open of this file in the shown code uses
     * this same value.
     */
    public static final String key = AppUtils.buildConfigValue();

    public static ConfigTable getTable() {
        return table;
    }

    private ConfigDatabase() {

        super(ApplicationSingleton.getInstance(),
              "RallaVikAppConfig.db",
              null,
              1);

        table = new ConfigTable();
    }

    /**
     * Lazy initialization under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized ConfigDatabase getInstance() {
        if (instance == null) {
            instance = new ConfigDatabase();
        }

        return instance;
    }

    public boolean clearAll() {
        boolean success = true;
        Logger.d("clear");
        SQLiteDatabase database = getWritableDatabase(key);
        // clear all data from table
        table.clear(database);
        return success;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Logger.d("onCreate");
        table.create(database);
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        Logger.d("onOpen");
        super.onOpen(database);
        database.execSQL("PRAGMA foreign_keys = OFF;");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Logger.d("onUpgrade");

        // A downgrade is only logged and no schema change is made.
        if (oldVersion > newVersion) {
            Logger.w("onUpgrade: " +
                                   "oldVersion:[" + oldVersion + "] , " +
                                   "newVersion:[" + newVersion + "]");
        } else {
            int iterator = oldVersion;
            // The pre-increment runs one step per version: going from 1 to 3 calls migrate with 2
            // and then 3, and never re-runs the old version.
            while (++iterator <= newVersion) {
                table.migrate(database, iterator);
            }
        }
    }

    public static void execute(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
