package com.belreto.en.RallaVikToDo.data.local;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Cash movements that the register keeps on the device until the next cash opening clears them.
 */
public class CashTable {

    private static final String NAME = "Cash";

    public void create(SQLiteDatabase database) {
        DatabaseHelper.executeSql(database,
                "CREATE TABLE IF NOT EXISTS " + NAME + " (CashID TEXT PRIMARY KEY NOT NULL UNIQUE);");
    }

    public void deleteAll() {
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "1", null);
    }
}
