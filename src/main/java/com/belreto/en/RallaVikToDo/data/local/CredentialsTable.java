/*
 * Keeps one row of user credentials in a SQLCipher table whose primary key is held at 0 by a CHECK
 * constraint. create builds the table, and migrate at version 31 creates it and seeds the row from
 * the credentials held in AppPreferences. saveCredentials updates that row or inserts it when it
 * is missing, updatePassword changes only the password, getCredentials reads the row back and
 * clear empties the table. The generic record methods inherited from DatabaseTable return null or
 * false or do nothing.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import common.internal.logging.Logger2;

public class CredentialsTable extends DatabaseTable {
    /**
     * Seeds row 0 with the first two entries of AppPreferences.getUserCredentials(), the first as
     * the user and the second as the password, so that array needs at least two entries. The
     * values are bound as arguments rather than written into the SQL text.
     */
    private void insertDefaultRow(SQLiteDatabase db) {
        String[] previousCredentials = AppPreferences.getUserCredentials();
        String sql = String.format("INSERT INTO %1$s", "RhYmxldXNlcn");
        sql += String.format(" ('id', %1$s, %2$s)", "babbecdbafbec",
                "adfdfbbbc");
        sql += " VALUES (?, ?, ?)";
        db.execSQL(sql, new Object[]{0, previousCredentials[0],
                previousCredentials[1]});
    }

    @Override
    public void create(SQLiteDatabase db) {
        // CHECK (id = 0) lets the table hold at most one row, and any insert with another id
        // fails.
        String CREATE_CREDENTIALS_TABLE = "CREATE TABLE IF NOT EXISTS "
                + "RhYmxldXNlcn" + " ("
                + "id INTEGER PRIMARY KEY CHECK (id = 0),"
                + "babbecdbafbec" + " TEXT,"
                + "adfdfbbbc" + " TEXT"
                + ");";

        DatabaseHelper.executeSql(db, CREATE_CREDENTIALS_TABLE);
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        switch (version) {
            // Version 31 adds the table, so it is created first and seeded second; seeding fails
            // if the table does not exist yet.
            case 31: {
                this.create(db);
                this.insertDefaultRow(db);
            }
            default:
                break;
        }
    }

    public void saveCredentials(String user, String password) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Logger2.log("Database read only : " + db.isReadOnly());
        ContentValues cv = new ContentValues();
        cv.put("id", 0);
        cv.put("babbecdbafbec", user);
        cv.put("adfdfbbbc", password);
        // updating row
        int updated = db.update("RhYmxldXNlcn", cv, "id = ?",
                new String[]{"0"});

        Logger2.log("updated :" + updated);
        // An update count of 0 means row 0 does not exist yet, so the same values, including id 0,
        // are inserted instead; an insert error is logged and not rethrown.
        if (updated == 0) {

            try {
                db.insertOrThrow("RhYmxldXNlcn", null, cv);
            } catch (SQLException ex) {
                Logger2.log("Credenciales :" + ex.getMessage());
                ex.printStackTrace();
            }
        }

    }

    /**
     * Returns the number of rows changed: 1 when row 0 exists, and 0 when credentials were never
     * saved, in which case nothing is inserted.
     */
    public int updatePassword(String newPassword) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues cv = new ContentValues();
        cv.put("adfdfbbbc", newPassword);

        // updating password
        return db.update("RhYmxldXNlcn", cv, "id = ?",
                new String[]{"0"});
    }

    /**
     * Returns {user, password} from the first row, or null when the table is empty or the query
     * throws.
     */
    public String[] getCredentials() {
        String[] credentials = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        if (!db.isOpen()) {
            db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        }
        try {

            Cursor cursor = db.query("RhYmxldXNlcn",
                    new String[]{"babbecdbafbec",
                            "adfdfbbbc"}, // b. column names
                    null, // c. selections
                    null, // d. selections args
                    null, // e. group by
                    null, // f. having
                    null); // g. order by

            if (cursor.moveToFirst()) {
                String user = cursor.getString(0);
                String password = cursor.getString(1);
                credentials = new String[2];
                credentials[0] = user;
                credentials[1] = password;
            }
            cursor.close();
        } catch (Exception ex) {
            // read errors are ignored; whatever was read so far is returned
        }
        return credentials;
    }

    /**
     * @return true if any row was deleted
     */
    @Override
    public boolean clear(SQLiteDatabase db) {

        // The where clause "1" matches every row, so the whole table is emptied.
        int result = db.delete("RhYmxldXNlcn", "1", null);
        return result > 0;
    }

    @Override
    public void delete(Object object) {

    }

    @Override
    public Object get(String id) {
        return null;
    }

    @Override
    public List getAll() {
        return null;
    }

    @Override
    public boolean insert(Object object) {
        return false;
    }

    @Override
    public boolean update(Object object) {
        return false;
    }

    @Override
    public Object cursorToModel(net.sqlcipher.Cursor cursor) {
        return null;
    }
}
