/*
 * Drops a table by name on a SQLCipher database, doing nothing if it doesn't exist.
 */
package com.belreto.en.RallaVikToDo.documents.data;

import net.sqlcipher.database.SQLiteDatabase;

public class DocumentTableHelper {
    public static void dropTable(SQLiteDatabase database, String tableName) {
        database.execSQL("DROP TABLE IF EXISTS " + tableName);
    }
}
