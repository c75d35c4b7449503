/*
 * Stores Session objects in the PickUp table, putting each Session field into a PickUp column:
 * server URL into PickUpID, user name into Name, auth token into Description, the remembered flag
 * into IsDisabled as 1 or 0, issued-at into UpdatedAt and expires-at into CreatedAt. The query,
 * insert, update and delete methods open the shared DatabaseHelper instance with its password,
 * while create, clear, migrate and insertDefaultPickup use the database handed to them. Creating
 * or clearing the table also inserts one fixed default row. insert becomes update when a row with
 * the same PickUpID is already stored.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Session;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class PickUpTable extends DatabaseTable<Session> {

    private static final String NAME = "PickUp";

    /**
     * Column list passed to every query here; cursorToModel finds columns by name, so their order
     * here does not change the mapping.
     */
    private String[] allColumns = {
         Columns.pickUpID, Columns.name, Columns.description, Columns.isDisabled, Columns.updatedAt, Columns.createdAt
    };

    /**
     * Gives clear and create one shared call for adding default rows; it adds only the row from
     * insertDefaultPickup.
     */
    private void insertAllDefaultDefaultPickup(SQLiteDatabase database) {
        insertDefaultPickup(database);
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The WHERE clause "1" matches every row, so all rows are removed. Success is true only if
        // at least one row was deleted, so clearing an empty table returns false even though the
        // default row is still inserted next.
        boolean success = database.delete(NAME, "1", null) > 0;
        insertAllDefaultDefaultPickup(database);
        return success;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // PickUpID is the primary key, so get, delete and update each reach at most one row;
        // IsDisabled defaults to 0 and both timestamps default to CURRENT_TIMESTAMP.
        String sql =   "CREATE TABLE IF NOT EXISTS " +
                                NAME + " (" +

                        Columns.pickUpID + " TEXT"     +
                                "                       PRIMARY KEY" +
                                "                       NOT NULL" +
                                "                       UNIQUE," +
                        Columns.name + "        TEXT    NOT NULL," +
                        Columns.description + "        TEXT    ," +
                        Columns.isDisabled + " INTEGER NOT NULL" +
                                "                       DEFAULT 0," +
                        Columns.updatedAt + "     REAL    NOT NULL" +
                                "                       DEFAULT CURRENT_TIMESTAMP," +
                        Columns.createdAt + "     REAL    NOT NULL" +
                                "                       DEFAULT CURRENT_TIMESTAMP" +
                    " );";
        DatabaseHelper.executeSql(database, sql);
        // Runs after the CREATE statement whether the table was just made or already existed.
        insertAllDefaultDefaultPickup(database);
    }

    @Override
    public List<Session> getAll() {
        List<Session> list = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        // No selection or ordering is given, so rows come back in whatever order SQLite returns
        // them.
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        // On an empty result moveToFirst fails and isAfterLast is true at once, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Session session = cursorToModel(cursor);
            list.add(session);
            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }

    public List<Session> getAllByPickUpID(String pickUpId) {
        List<Session> list = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        // PickUpID is the primary key, so this list holds zero or one Session.
        String selection = Columns.pickUpID + "= ?";
        String[] selectionArgs = {pickUpId};

        Cursor cursor = database.query(
                NAME, allColumns, selection, selectionArgs, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Session session = cursorToModel(cursor);
            list.add(session);
            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }

    /**
     * Builds only the INSERT INTO part and the column list; the caller appends a VALUES clause
     * whose six placeholders must follow the same column order.
     */
    public String getInitialInsertExpression() {
        return String.format("INSERT INTO %1$s", NAME)
                + String.format(" (%1$s, %2$s, %3$s, %4$s, %5$s, %6$s)",
                Columns.pickUpID,
                Columns.name,
                Columns.description,
                Columns.isDisabled,
                Columns.updatedAt,
                Columns.createdAt);
    }

    public void insertDefaultPickup(SQLiteDatabase database) {
        // The three text values are quoted in the template and the three numbers are not;
        // String.format then fills %1$s through %6$s in that order.
        String insertExpression = getInitialInsertExpression() +
               " VALUES ('%1$s', '%2$s', '%3$s', %4$s, %5$s, %6$s)";

        long defaultTimeStamp = 1481231832;
        String id = "4BB9B727-804F-4D98-9232-B198786D2110";

        // The default row gets "Escuela" as both name and description, IsDisabled 0, and the same
        // timestamp for UpdatedAt and CreatedAt.
        insertExpression = String.format(insertExpression,
                id, "Escuela", "Escuela", 0, defaultTimeStamp, defaultTimeStamp);
        database.execSQL(insertExpression);
    }

    public boolean isAlreadySaved(Session session) {
        // Looks up by server URL because insert stores that value as PickUpID.
        return get(session.getServerUrl()) != null;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // Version 27 creates the table with its default row and version 28 removes it; any other
        // version leaves the table unchanged.
        switch (version) {
            case 27:
                create(database);
                break;

            case 28:
                // drop pick up table
                database.execSQL("DROP TABLE IF EXISTS " + NAME);
                break;
        }
    }

    @Override
    public Session cursorToModel(Cursor cursor) {
        Session session = new Session();
        session.setServerUrl(cursor.getString(cursor.getColumnIndexOrThrow(Columns.pickUpID)));
        session.setUserName(cursor.getString(cursor.getColumnIndexOrThrow(Columns.name)));
        session.setAuthToken(cursor.getString(cursor.getColumnIndexOrThrow(Columns.description)));
        // Only a stored 1 gives true; 0 or any other integer gives false.
        session.setRemembered(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.isDisabled)) == 1);
        session.setIssuedAt(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.updatedAt)));
        session.setExpiresAt(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.createdAt)));

        return session;
    }

    @Override
    public void delete(Session session) {
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);
        // Deletes by PickUpID, which is the session's server URL; the session's other fields play
        // no part.
        database.delete(NAME,Columns.pickUpID + " = ?", new String[] { session.getServerUrl() });
    }

    @Override
    public Session get(String id) {
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = Columns.pickUpID + "= ?";
        String[] selectionArgs = {id};
        Cursor cursor = database.query(
                NAME, allColumns, selection, selectionArgs, null, null, null);
        Session session = null;

        // moveToFirst is false when no row matches, so the result stays null, which isAlreadySaved
        // relies on.
        if (cursor.moveToFirst())
            session = cursorToModel(cursor);

        cursor.close();

        return session;
    }

    @Override
    public boolean insert(Session session) {
        // An existing PickUpID turns the call into update, so this path never adds a second row
        // with the same key.
        if (isAlreadySaved(session))
            return update(session);

        boolean success;
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();
        contentValues.put(Columns.pickUpID, session.getServerUrl());
        contentValues.put(Columns.name, session.getUserName());
        contentValues.put(Columns.description, session.getAuthToken());
        contentValues.put(Columns.isDisabled, session.isRemembered() ? 1 : 0);
        contentValues.put(Columns.updatedAt, session.getIssuedAt());
        contentValues.put(Columns.createdAt, session.getExpiresAt());

        // SQLiteDatabase.insert returns the new row id or -1 on error, so success means a positive
        // row id.
        success = database.insert(NAME, null, contentValues) > 0;
        return success;
    }

    @Override
    public boolean update(Session session) {
        boolean success;
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();
        // The key column is written with the same server URL used in the WHERE clause, so the row
        // keeps its key.
        contentValues.put(Columns.pickUpID, session.getServerUrl());
        contentValues.put(Columns.name, session.getUserName());
        contentValues.put(Columns.description, session.getAuthToken());
        contentValues.put(Columns.isDisabled, session.isRemembered() ? 1 : 0);
        contentValues.put(Columns.updatedAt, session.getIssuedAt());
        contentValues.put(Columns.createdAt, session.getExpiresAt());

        // True when a row was changed; because PickUpID is the primary key, at most one row can
        // match.
        success = database.update(
                NAME, contentValues, Columns.pickUpID + "= ?",
                new String[]{session.getServerUrl()}) > 0;

        return success;
    }

    /**
     * Column names used by the schema, the queries and the ContentValues alike, so changing one
     * here changes it everywhere in this class.
     */
    private static class Columns {
        static final String pickUpID = "PickUpID";
        static final String name = "Name";
        static final String description = "Description";
        static final String isDisabled = "IsDisabled";
        static final String updatedAt = "UpdatedAt";
        static final String createdAt = "CreatedAt";
    }
}
