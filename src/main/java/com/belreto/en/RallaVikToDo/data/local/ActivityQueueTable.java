package com.belreto.en.RallaVikToDo.data.local;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Activities queued on a card terminal; ClearActivityWorker clears them.
 */
public class ActivityQueueTable {

    private static final String NAME = "ActivityQueue";

    public void create(SQLiteDatabase database) {
        DatabaseHelper.executeSql(database,
                "CREATE TABLE IF NOT EXISTS " + NAME + " (ActivityQueueID TEXT PRIMARY KEY NOT NULL UNIQUE);");
    }

    public void deleteAll() {
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "1", null);
    }
}
