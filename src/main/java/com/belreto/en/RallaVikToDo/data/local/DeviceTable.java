package com.belreto.en.RallaVikToDo.data.local;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Devices joined to a tablet's table; cleared when the tablet scans another table.
 */
public class DeviceTable {

    private static final String NAME = "Device";

    public void create(SQLiteDatabase database) {
        DatabaseHelper.executeSql(database,
                "CREATE TABLE IF NOT EXISTS " + NAME + " (DeviceID TEXT PRIMARY KEY NOT NULL UNIQUE);");
    }

    public void deleteAll() {
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "1", null);
    }
}
