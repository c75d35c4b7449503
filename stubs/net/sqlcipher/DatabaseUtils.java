// Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher): its native library
// (libsqlcipher.so) cannot load here, so the called classes hand on to android.database.sqlite.
package net.sqlcipher;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseUtils {
    public static long longForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        return android.database.DatabaseUtils.longForQuery(db.unwrap(), query, selectionArgs);
    }
}
