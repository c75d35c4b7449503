/*
 * Stores kick records for activities in the kicks table and maps each row to a ConnectionSettings
 * whose key, value, text and label hold the id, isMine flag, activityId and participant. saveKick
 * looks up a record by activity and participant through findKick, then updates the match or
 * inserts a new row. getAll lists every row, and getMineKicks and getNotMineKicks split the rows
 * by an isMine of 1 or 0. deleteKick removes rows by activity and participant, and clear empties
 * the table. Migration at version 6 creates the table, and the generic insert, update, get and
 * delete methods return false or null or do nothing.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.xmpp.ConnectionSettings;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class KickTable extends DatabaseTable {

    /**
     * Every query here reads these columns, and cursorToModel needs all four, so
     * getColumnIndexOrThrow throws on a projection that lacks one of them; localId is never read.
     */
    private String[] columnNames = {"id", "isMine", "activityId",
            "participant"};

    @Override
    public void create(SQLiteDatabase db) {
        // localId is the autoincrement key, and id has no constraint, so only saveKick's lookup
        // stops duplicate activity and participant pairs.
        String CREATE_KICK_TABLE = "CREATE TABLE IF NOT EXISTS kicks (" +
                "localId  integer primary key autoincrement," +
                "id TEXT," +
                "isMine integer," +
                "activityId TEXT," +
                "participant TEXT" +
                " );";
        DatabaseHelper.executeSql(db, CREATE_KICK_TABLE);
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        switch (version) {
            // Version 6 adds the table; because create uses IF NOT EXISTS, this step also runs
            // without error on a database that already has the table.
            case 6:
                create(db);
            default:
                break;
        }
    }

    @Override
    public void delete(Object object) {

    }

    @Override
    public Object get(String id) {
        return null;
    }


    /**
     * @return true if any row was deleted
     */
    @Override
    public boolean clear(SQLiteDatabase db) {

        int result = db.delete("kicks", "1", null);
        return result > 0;
    }

    @Override
    public boolean insert(Object object) {
        return false;
    }

    @Override
    public boolean update(Object object) {
        return false;
    }

    /**
     * Overwrites isMine, activityId and participant in rows whose activityId equals the argument
     * exactly and whose participant is kick.label, and leaves the id column unchanged. When no row
     * matches, nothing changes and the discarded count is 0.
     */
    public void updateKick(String activityId, ConnectionSettings kick) {
        SQLiteDatabase db = DatabaseHelper.getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues cv = new ContentValues();
        cv.put("isMine", kick.value);
        cv.put("activityId", kick.text);
        cv.put("participant", kick.label);

        // updating row
        db.update("kicks", cv, "activityId =? AND participant =? ",
                new String[]{activityId, kick.label});
    }

    /**
     * Upper-cases both the argument and the column, so "abc" deletes a row stored as "ABC";
     * returns the number of rows deleted. A null activityId throws at toUpperCase.
     */
    public int deleteKick(String activityId, String participant) {
        String[] args = {activityId.toUpperCase(), participant};
        SQLiteDatabase db = DatabaseHelper.getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        // deleting row
        return db.delete("kicks", "upper(activityId) =? AND participant =? ", args);
    }

    /**
     * Reads each column by name, so any projection holding the four columns works in any order.
     * isMine comes back through getString, so a stored 1 reads as "1".
     */
    @Override
    public ConnectionSettings cursorToModel(Cursor cursor) {
        ConnectionSettings connectionSettings = new ConnectionSettings();
        connectionSettings.key = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        connectionSettings.value = cursor.getString(cursor.getColumnIndexOrThrow("isMine"));
        connectionSettings.text = cursor.getString(cursor.getColumnIndexOrThrow("activityId"));
        connectionSettings.label = cursor.getString(cursor.getColumnIndexOrThrow("participant"));

        return connectionSettings;
    }

    /**
     * Returns every row sorted by activityId in ascending order. On an empty table isAfterLast is
     * true at once and the list stays empty.
     */
    @Override
    public List<ConnectionSettings> getAll() {

        List<ConnectionSettings> kicks = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);
        String sortOrder = "activityId ASC";

        Cursor cursor = db.query("kicks", // a. table
                columnNames, // b. column names
                null, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. having
                sortOrder); // g. order by

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ConnectionSettings kick = cursorToModel(cursor);
            kicks.add(kick);
            cursor.moveToNext();
        }

        cursor.close();
        return kicks;
    }

    /**
     * Selects rows whose isMine is 1 in no set order; rows with another value or null in isMine
     * show up in neither this list nor getNotMineKicks.
     */
    public List<ConnectionSettings> getMineKicks() {

        String[] myCriteria = {"1"};
        List<ConnectionSettings> kicks = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);


        Cursor cursor = db.query("kicks", // a. table
                columnNames, // b. column names
                "isMine= ?", // c. selections
                myCriteria, // d. selections args
                null, // e. group by
                null, // f. having
                null); // g. order by

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ConnectionSettings kick = cursorToModel(cursor);
            kicks.add(kick);
            cursor.moveToNext();
        }

        cursor.close();
        return kicks;
    }

    /**
     * Same as getMineKicks, but it selects an isMine of 0.
     */
    public List<ConnectionSettings> getNotMineKicks() {

        String[] myCriteria = {"0"};
        List<ConnectionSettings> kicks = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);


        Cursor cursor = db.query("kicks", // a. table
                columnNames, // b. column names
                "isMine= ?", // c. selections
                myCriteria, // d. selections args
                null, // e. group by
                null, // f. having
                null); // g. order by

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ConnectionSettings kick = cursorToModel(cursor);
            kicks.add(kick);
            cursor.moveToNext();
        }

        cursor.close();
        return kicks;
    }

    public ConnectionSettings findKick(String activityId, String participant) {
        // activityId is lower-cased here and compared with the lower-cased column, so its match
        // ignores case, as in deleteKick.
        activityId = activityId.toLowerCase();
        SQLiteDatabase db = DatabaseHelper.getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = {activityId, participant};
        String where = "lower(activityId)=? AND participant=?";

        Cursor cursor = db.query("kicks", // a. table
                columnNames, // b. column names
                where, // c. selections
                whereArgs, // d. selections args
                null, // e. group by
                null, // f. having
                null); // g. order by

        ConnectionSettings kick = null;

        // When several rows share the activity and participant, only the first one the query
        // returns is used.
        if (cursor.moveToFirst()) {
            kick = cursorToModel(cursor);
        }

        cursor.close();
        return kick;
    }

    public boolean isAlreadySaved(String activityId, String participant) {
        return findKick(activityId, participant) != null;
    }

    public void saveKick(ConnectionSettings kickVM) {
        // The lookup ignores the case of activityId, so a kick saved again is found and updated
        // instead of inserted.
        if (isAlreadySaved(kickVM.text, kickVM.label)) {
            updateKick(kickVM.text, kickVM);
        } else {

            SQLiteDatabase db = DatabaseHelper.getInstance()
                    .getWritableDatabase(DatabaseHelper.databasePassword);

            // A new row takes its id from key, and later updates through updateKick keep that id.
            ContentValues values = new ContentValues();
            values.put("id", kickVM.key);
            values.put("isMine", kickVM.value);
            values.put("activityId", kickVM.text);
            values.put("participant", kickVM.label);

            // Insertando Registros
            db.insert("kicks", // Nombre de la tabla
                    null, values); // Valores
        }
    }
}
