/*
 * Links pick-ups to places, storing each link as a SettingEntry whose key is the PickUpID, whose
 * value is the PlaceID, and whose timestamp is UpdatedAt. Each method gets the database from
 * DatabaseHelper's shared instance using the stored password. insert checks for an existing row
 * with the same PickUpID and updates it when found, so through this class each pick-up keeps at
 * most one place. migrate creates the table when coming from version 27 and drops it when coming
 * from version 28.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.SettingEntry;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class PickUpPlaceTable extends DatabaseTable<SettingEntry> {

    private static final String NAME = "PickUpPlace";

    /**
     * Projection used by get and getAll. cursorToModel reads all three columns by name.
     */
    private String[] allColumns = {
            "PickUpID",
            "PlaceID",
            "UpdatedAt"
    };

    @Override
    public void migrate(SQLiteDatabase db, int fromVersion) {

        // Version 27 creates the table and version 28 drops it. Any other version leaves the table
        // as it is.
        switch (fromVersion) {
            case 27:
                create(db);
                break;
            case 28:
                db.execSQL("DROP TABLE IF EXISTS " + NAME);
                break;
        }

    }

    @Override
    public void create(SQLiteDatabase db) {

        // There is no primary key, so one row per pick-up rests only on the lookup in insert. Rows
        // are removed by the cascades when the pick-up or the place is deleted, provided foreign
        // keys are enforced.
        DatabaseHelper.executeSql(
                db,
            "CREATE TABLE IF NOT EXISTS PickUpPlace ( PickUpID  TEXT NOT NULL  REFERENCES PickUp (PickUPID) ON DELETE CASCADE,\n" +
                    "  PlaceID   TEXT NOT NULL  REFERENCES Place (PlaceID) ON DELETE CASCADE,\n" +
                    "  UpdatedAt REAL NOT NULL  DEFAULT CURRENT_TIMESTAMP);"
        );
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // "1" removes every row. The result is false when the table was empty.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public SettingEntry get(String id) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String[] args = new String[]{id};

        // Matches only on PickUpID, and null is returned when no row matches.
        Cursor cursor = db.query(NAME, allColumns, "PickUpID= ?", args, null, null, null);

        SettingEntry settingEntry = null;

        if (cursor.moveToFirst()) {
            settingEntry = cursorToModel(cursor);
        }

        // Make sure to close the cursor
        cursor.close();

        return settingEntry;
    }

    @Override
    public List<SettingEntry> getAll() {

        List<SettingEntry> settingEntries = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);

        // An empty result leaves the cursor after the last row, so an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            SettingEntry settingEntry = cursorToModel(cursor);
            settingEntries.add(settingEntry);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();

        return settingEntries;

    }

    @Override
    public boolean insert(SettingEntry settingEntry) {

        // For example, inserting (pick-up K, place P1) and then (K, P2) makes the second call
        // update the row for K to P2 with P2's timestamp.
        if (isAlreadySaved(settingEntry)) {
            return update(settingEntry);
        } else {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues values = new ContentValues();
            values.put("PickUpID", settingEntry.getKey());
            values.put("PlaceID", settingEntry.getValue());
            // UpdatedAt comes from the entry's timestamp, not the clock, so the caller decides
            // what is stored.
            values.put("UpdatedAt", settingEntry.getTimestamp());
            return db.insert(NAME, null, values) > 0;
        }
    }

    @Override
    public boolean update(SettingEntry settingEntry) {

        boolean isSuccessful;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put("PickUpID", settingEntry.getKey() );
        values.put("PlaceID", settingEntry.getValue() );
        values.put("UpdatedAt", settingEntry.getTimestamp() );

        // Matched by PickUpID alone, so every row for that pick-up gets the new PlaceID and
        // timestamp.
        isSuccessful = db.update(NAME, values, "PickUpID= ?", new String[]{settingEntry.getKey()}) > 0;

        return isSuccessful;
    }

    public boolean isAlreadySaved(SettingEntry settingEntry) {
        SettingEntry savedSettingEntry = get(settingEntry.getKey());
        return savedSettingEntry != null;
    }

    @Override
    public void delete(SettingEntry settingEntry) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Removes every row for the pick-up, whatever place it points to.
        db.delete(NAME, "PickUpID = ?", new String[] {settingEntry.getKey()});

    }

    @Override
    public SettingEntry cursorToModel(Cursor cursor) {

        SettingEntry settingEntry = new SettingEntry();

        settingEntry.setKey( cursor.getString(cursor.getColumnIndexOrThrow("PickUpID")) );
        settingEntry.setValue( cursor.getString(cursor.getColumnIndexOrThrow("PlaceID")) );
        // UpdatedAt is read with getLong even though the column is declared REAL.
        settingEntry.setTimestamp( cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")) );

        return settingEntry;
    }

}
