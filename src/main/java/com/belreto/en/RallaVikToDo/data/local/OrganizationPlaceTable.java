/*
 * Stores links between organizations and places as rows of OrganizationID and PlaceID, and maps
 * each row to a Record whose key is the organization and whose value is the place. Every method
 * gets the database from DatabaseHelper's shared instance using the stored password, and turns
 * result rows into Records through cursorToModel. insert first calls isAlreadySaved, which looks
 * up the exact pair with the two-argument get. When the pair already exists, insert calls update
 * instead, so inserting the same pair again through this class adds no second row. The table is
 * created when migrating from version 60, or by calling create directly.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Record;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class OrganizationPlaceTable extends DatabaseTable<Record> {

    public static final String NAME = "OrganizationPlace";
    /**
     * Columns fetched by get, getAll and the pair lookup. getAllByPlaceID selects * instead, but
     * cursorToModel finds columns by name, so it works with either.
     */
    private String[] allColumns = { "OrganizationID","PlaceID","CreatedAt","UpdatedAt" };

    @Override
    public void migrate(SQLiteDatabase db, int fromVersion) {

        // The table is created only when fromVersion is exactly 60, and any other version changes
        // nothing. Because create uses IF NOT EXISTS, running it again is harmless.
        if (fromVersion == 60) {
            create(db);
        }
    }

    private void drop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    @Override
    public void create(SQLiteDatabase db) {
        // The schema has no primary key and no unique constraint on the pair, so the only thing
        // preventing duplicate pairs is the check in insert. The cascades remove links when the
        // referenced organization or place is deleted, provided SQLite foreign keys are enabled on
        // the connection.
        DatabaseHelper.executeSql(
                db,
                " CREATE TABLE IF NOT EXISTS OrganizationPlace (" +
                        "OrganizationID TEXT NOT NULL REFERENCES Organization (OrganizationID) ON DELETE CASCADE, "
                        +"PlaceID TEXT NOT NULL REFERENCES Place (PlaceID) ON DELETE CASCADE, "
                        +"CreatedAt REAL DEFAULT CURRENT_TIMESTAMP, "
                        +"UpdatedAt REAL DEFAULT CURRENT_TIMESTAMP);");

    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // The where clause "1" matches every row. The method returns true only if at least one row
        // was deleted, so clearing an empty table returns false.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public Record get(String id) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] args = new String[]{id};
        // Only OrganizationID is matched. If an organization is linked to several places, the
        // first row the unordered query returns is used, and which row that is is not fixed.
        Cursor cursor = db.query(NAME, allColumns, "OrganizationID= ?", args, null, null, null);
        Record record = null;

        // Returns null when no row matches.
        if (cursor.moveToFirst()) {
            record = cursorToModel(cursor);
        }

        // Make sure to close the cursor
        cursor.close();

        return record;
    }


    public List<Record> getAllByPlaceID(String placeID) {

        List<Record> records = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor =  db.rawQuery("select * from  OrganizationPlace where PlaceID= ? ",new String[]{placeID});

        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Record record = cursorToModel(cursor);
            records.add(record);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();

        return records;

    }

    @Override
    public List<Record> getAll() {

        List<Record> records = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Record contact = cursorToModel(cursor);
            records.add(contact);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();

        return records;

    }

    @Override
    public boolean insert(Record model) {

        // For example, inserting (org A, place P) twice sends the second call to update, which
        // keeps CreatedAt and refreshes UpdatedAt.
        if (isAlreadySaved(model)) {

            return update(model);

        } else {

            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

            ContentValues values = new ContentValues();

            values.put("OrganizationID", model.getKey());
            values.put("PlaceID", model.getValue());

            values.put("CreatedAt", AppUtils.currentTimeMillis());
            values.put("UpdatedAt", AppUtils.currentTimeMillis());

            // db.insert returns the new row id, or -1 on failure. The > 0 comparison turns that
            // into a boolean.
            return db.insert(NAME, null, values) > 0;
        }

    }

    public boolean isAlreadySaved(Record model) {

        Record record = get(model.getKey(), model.getValue());

        return record != null;
    }

    @Override
    public boolean update(Record record) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        String key = record.getKey();
        String value = record.getValue();

        values.put("OrganizationID", record.getKey());
        values.put("PlaceID", record.getValue());
        // CreatedAt is taken from the record's getCreatedAt(). This pairs with cursorToModel,
        // which reads the CreatedAt column into createdAt.
        values.put("CreatedAt", record.getCreatedAt());
        values.put("UpdatedAt", AppUtils.currentTimeMillis());

        // The rows to change are chosen by the record's own key and value, so this refreshes the
        // timestamps of that same pair and cannot move the link elsewhere. It returns false when
        // the pair is not stored.
        return db.update(NAME, values, "OrganizationID= ? AND PlaceID= ?", new String[]{key, value}) > 0;

    }

    @Override
    public void delete(Record record) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Only the exact pair is removed. Other places linked to the same organization stay.
        db.delete(NAME, "OrganizationID= ? AND PlaceID= ?", new String[]{record.getKey(), record.getValue()});

    }

    /**
     * Returns a single organization-place mapping from the database
     *
     * @param id    - Organization ID
     */
    public Record get(String id, String placeId) {

        // Called by isAlreadySaved. Both columns must match, and null is returned when nothing
        // matches.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] args = new String[]{id, placeId};
        Cursor cursor = db.query(NAME, allColumns, "OrganizationID= ? AND PlaceID= ?", args, null, null, null);
        Record record = null;

        if (cursor.moveToFirst()) {
            record = cursorToModel(cursor);
        }

        // Make sure to close the cursor
        cursor.close();

        return record;

    }

    @Override
    public Record cursorToModel(Cursor cursor) {

        Record record = new Record();

       // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
       // cursor.
       record.setKey(cursor.getString(cursor.getColumnIndexOrThrow("OrganizationID")));
       record.setValue(cursor.getString(cursor.getColumnIndexOrThrow("PlaceID")));
       // Column-to-field order here mirrors update(): CreatedAt goes to createdAt and UpdatedAt
       // goes to updatedAt.
       record.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
       record.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));

        return record;
    }

}
