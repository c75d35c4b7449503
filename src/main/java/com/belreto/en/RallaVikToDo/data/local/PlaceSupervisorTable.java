/*
 * Stores place-to-supervisor links in the PlaceSupervisor table using SyncMark objects: the
 * table-name field carries the PlaceID, the row-id field carries the SupervisorID and the
 * synced-at time is kept in UpdatedAt. get, getAllByPlaceId, update and delete are all keyed on
 * PlaceID alone, so insert overwrites a place's stored row instead of adding another. Query and
 * write methods open the shared DatabaseHelper instance, and create, clear and migrate use the
 * database passed to them.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.SyncMark;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class PlaceSupervisorTable extends DatabaseTable<SyncMark> {

    private static final String NAME = "PlaceSupervisor";

    private String[] allColumns = {
            Columns.placeID, Columns.supervisorID, Columns.updatedAt
    };

    @Override
    public boolean clear(SQLiteDatabase database) {
        return database.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // PlaceID is required and SupervisorID may be null, so a place can be stored without a
        // supervisor; both are foreign keys declared ON DELETE CASCADE, and UpdatedAt defaults to
        // CURRENT_TIMESTAMP.
        String sql = "CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                Columns.placeID + " TEXT NOT NULL REFERENCES Place (PlaceID) ON DELETE CASCADE, " +
                Columns.supervisorID + " TEXT REFERENCES Supervisor (SupervisorID) ON DELETE CASCADE, " +
                Columns.updatedAt + " REAL DEFAULT CURRENT_TIMESTAMP);";

        DatabaseHelper.executeSql(database, sql);
    }

    @Override
    public List<SyncMark> getAll() {
        List<SyncMark> list = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SyncMark item = cursorToModel(cursor);
            list.add(item);
            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }

    public List<SyncMark> getAllByPlaceId(String placeId) {
        List<SyncMark> list = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = Columns.placeID + "= ?";
        String[] selectionArgs = {placeId};

        // Gives every row for the place in the order SQLite returns them, or an empty list when
        // none match.
        Cursor cursor = database.query(
                NAME, allColumns, selection, selectionArgs, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SyncMark badge = cursorToModel(cursor);
            list.add(badge);
            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }

    public boolean isAlreadySaved(SyncMark item) {
        // Uses the table-name field because it holds the PlaceID that get filters on.
        return get(item.getTableName()) != null;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // Only version 28 creates this table; other versions leave it unchanged.
        switch (version) {
            case 28:
                this.create(database);

                break;
        }
    }

    @Override
    public SyncMark cursorToModel(Cursor cursor) {
        SyncMark item = new SyncMark();
        item.setTableName(cursor.getString(cursor.getColumnIndexOrThrow(Columns.placeID)));
        item.setRowId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.supervisorID)));
        // UpdatedAt is read as a long and passed to setSyncedAt, matching what insert and update
        // store from getSyncedAt.
        item.setSyncedAt(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.updatedAt)));

        return item;
    }

    @Override
    public void delete(SyncMark item) {
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);
        // Removes every row of the place, whatever its SupervisorID.
        database.delete(NAME, Columns.placeID + " = ?", new String[]{item.getTableName()});
    }

    @Override
    public SyncMark get(String id) {
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = Columns.placeID + "= ?";
        String[] selectionArgs = {id};
        Cursor cursor = database.query(
                NAME, allColumns, selection, selectionArgs, null, null, null);
        SyncMark item = null;

        // Returns the first row of the place or null; isAlreadySaved depends on that null.
        if (cursor.moveToFirst())
            item = cursorToModel(cursor);

        cursor.close();

        return item;
    }

    @Override
    public boolean insert(SyncMark item) {
        // An existing place row is overwritten with the new SupervisorID and UpdatedAt instead of
        // gaining a second row.
        if (isAlreadySaved(item))
            return update(item);

        boolean success;
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();
        contentValues.put(Columns.placeID, item.getTableName());
        contentValues.put(Columns.supervisorID, item.getRowId());
        contentValues.put(Columns.updatedAt, item.getSyncedAt());

        // A positive row id means success; -1 means the insert failed, such as a null PlaceID.
        success = database.insert(NAME, null, contentValues) > 0;
        return success;
    }

    @Override
    public boolean update(SyncMark item) {
        boolean success;
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();
        contentValues.put(Columns.placeID, item.getTableName());
        contentValues.put(Columns.supervisorID, item.getRowId());
        contentValues.put(Columns.updatedAt, item.getSyncedAt());

        // Rewrites all rows of the place and returns false when the place has no row.
        success = database.update(
                NAME, contentValues, Columns.placeID + "= ?",
                new String[]{item.getTableName()}) > 0;

        return success;
    }

    /**
     * Column names shared by the schema, the queries and the ContentValues in this class.
     */
    private static class Columns {
        static final String placeID = "PlaceID";
        static final String supervisorID = "SupervisorID";
        static final String updatedAt = "UpdatedAt";
    }
}
