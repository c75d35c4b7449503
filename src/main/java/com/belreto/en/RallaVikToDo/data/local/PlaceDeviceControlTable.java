/*
 * Keeps links between a PlaceID and a DeviceControlID, each with a CreatedAt value, in the
 * PlaceDeviceControl table, whose ID columns are declared as foreign keys with ON DELETE CASCADE.
 * The table has no primary key: get, delete, update and isAlreadySaved match on DeviceControlID
 * alone, while getByPlaceId and getAllByPlaceId match on PlaceID. insert first checks for an
 * existing DeviceControlID and updates that row instead, so it does not add a second row for a
 * device control already present. Query and write methods open the shared DatabaseHelper instance
 * themselves; create, clear and migrate use the database passed in.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.PlaceDeviceControl;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class PlaceDeviceControlTable extends DatabaseTable<PlaceDeviceControl> {

    private static final String NAME = "PlaceDeviceControl";

    private String[] allColumns = {
            Columns.placeID, Columns.deviceControlID, Columns.createdAt
    };

    @Override
    public boolean clear(SQLiteDatabase database) {
        return database.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // Both ID columns are NOT NULL and point at Place and DeviceControl; CreatedAt falls back
        // to CURRENT_TIMESTAMP only when a row is inserted without it.
        String sql = "CREATE TABLE IF NOT EXISTS " +
                NAME +
                  " ("+
                        Columns.placeID + " TEXT NOT NULL REFERENCES Place (PlaceID) ON DELETE CASCADE," +
                        Columns.deviceControlID + " TEXT NOT NULL REFERENCES DeviceControl (DeviceControlID) ON DELETE CASCADE," +
                        Columns.createdAt + " REAL DEFAULT CURRENT_TIMESTAMP " +
                    ");";
        DatabaseHelper.executeSql(database, sql);
    }

    @Override
    public List<PlaceDeviceControl> getAll() {
        List<PlaceDeviceControl> list = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        // No selection or ordering, so every link is returned in whatever order SQLite gives.
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PlaceDeviceControl source = cursorToModel(cursor);
            list.add(source);

            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }

    public List<PlaceDeviceControl> getAllByPlaceId(String placeId) {
        List<PlaceDeviceControl> list = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        // DISTINCT merges repeated PlaceID and DeviceControlID pairs, and ordering by CreatedAt
        // descending puts the newest links first. Only these two columns are selected, so the loop
        // below fills items by index 0 and 1 instead of calling cursorToModel, and does not set
        // CreatedAt.
        String sql =
                "SELECT Distinct "+
                        Columns.placeID + ","+
                        Columns.deviceControlID + "  from "+
                        NAME +
                        " where "+
                        Columns.placeID + " = ?"  +
                        " order by "+
                        Columns.createdAt + " desc";


        String[] selectionArgs = {placeId};

        Cursor cursor = database.rawQuery(sql,selectionArgs);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PlaceDeviceControl item = new PlaceDeviceControl();
            item.setPlaceID(cursor.getString(
                    0
            ));
            item.setDeviceControlID(cursor.getString(
                    1
            ));
            list.add(item);
            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }

    /**
     * The argument is matched against PlaceID; when several rows share that place, only the first
     * row the cursor returns is mapped, and null is returned when none match.
     */
    public PlaceDeviceControl getByPlaceId(String deviceControlId) {
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = Columns.placeID + "= ?";
        String[] selectionArgs = {deviceControlId};

        Cursor cursor = database.query(
                NAME, allColumns, selection, selectionArgs, null, null, null);
        PlaceDeviceControl placeDevice = null;

        if (cursor.moveToFirst())
            placeDevice = cursorToModel(cursor);
        cursor.close();

        return placeDevice;
    }

    public boolean isAlreadySaved(PlaceDeviceControl placeDeviceControl) {
        // Checks by DeviceControlID, the same key that get, update and delete use.
        return get(placeDeviceControl.getDeviceControlID()) != null;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // Only version 29 acts here, by creating the table; other versions do nothing.
        switch (version) {
            case 29:
                this.create(database);
                break;
        }
    }

    @Override
    public PlaceDeviceControl cursorToModel(Cursor cursor) {
        PlaceDeviceControl source = new PlaceDeviceControl();

        {// basic properties
            source.setPlaceID(cursor.getString(
                    cursor.getColumnIndexOrThrow(Columns.placeID)));
            source.setDeviceControlID(cursor.getString(
                    cursor.getColumnIndexOrThrow(Columns.deviceControlID)));
            source.setCreatedAt(cursor.getLong(
                    cursor.getColumnIndexOrThrow(Columns.createdAt)));
        }

        return source;
    }

    @Override
    public void delete(PlaceDeviceControl placeDeviceControl) {
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);
        // Removes every row with this DeviceControlID, whatever its PlaceID.
        database.delete(NAME, Columns.deviceControlID + " = ?", new String[] { placeDeviceControl.getDeviceControlID() });
    }

    @Override
    public PlaceDeviceControl get(String id) {
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        // Matches on DeviceControlID, so the result is the first link of that device control, or
        // null when it has none.
        String selection = Columns.deviceControlID + "= ?";
        String[] selectionArgs = {id};

        Cursor cursor = database.query(
                NAME, allColumns, selection, selectionArgs, null, null, null);
        PlaceDeviceControl placeDevice = null;

        if (cursor.moveToFirst())
            placeDevice = cursorToModel(cursor);
        cursor.close();

        return placeDevice;
    }

    @Override
    public boolean insert(PlaceDeviceControl placeDeviceControl) {
        // When this DeviceControlID already has a row, the link is moved by rewriting its PlaceID
        // and CreatedAt rather than adding another row.
        if (isAlreadySaved(placeDeviceControl))
            return update(placeDeviceControl);

        boolean success;
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();
        contentValues.put(Columns.placeID, placeDeviceControl.getPlaceID());
        contentValues.put(Columns.deviceControlID, placeDeviceControl.getDeviceControlID());
        contentValues.put(Columns.createdAt, placeDeviceControl.getCreatedAt());

        // A positive row id means success; -1 means the insert failed, for example when a NOT NULL
        // ID is null.
        success = database.insert(NAME, null, contentValues) > 0;
        return success;
    }

    @Override
    public boolean update(PlaceDeviceControl placeDeviceControl) {
        boolean success;
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        // All three columns are written, and every row with this DeviceControlID matches the WHERE
        // clause, so each of them takes the new PlaceID and CreatedAt.
        ContentValues contentValues = new ContentValues();
        contentValues.put(Columns.placeID, placeDeviceControl.getPlaceID());
        contentValues.put(Columns.deviceControlID, placeDeviceControl.getDeviceControlID());
        contentValues.put(Columns.createdAt, placeDeviceControl.getCreatedAt());

        // It returns false when no row matched.
        success = database.update(
                NAME, contentValues, Columns.deviceControlID + "= ?",
                new String[]{placeDeviceControl.getDeviceControlID()}) > 0;

        return success;
    }

    /**
     * Column names shared by the schema, the queries and the ContentValues in this class.
     */
    private static class Columns {
        static final String placeID = "PlaceID";
        static final String deviceControlID = "DeviceControlID";
        static final String createdAt = "CreatedAt";
    }
}
