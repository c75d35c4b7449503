/*
 * Keeps the links between Jid and Place rows in the JidPlace table of the encrypted license
 * database, each mapped to a TaskLink whose section id holds JidID and task id holds PlaceID. A
 * link is identified by the pair of ids, so lookup, delete and update all match on both columns,
 * with lookups going through the two-argument get. insert checks for the pair first and hands over
 * to update, and migrate creates the table only at version 4.
 */
package com.belreto.en.RallaVikToDo.license.data;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import app.activity.model.TaskLink;

public class JidPlaceTable extends DatabaseTable<TaskLink> {

    public static final String NAME = "JidPlace";

    /**
     * Names read by cursorToModel; CreatedAt ends up in the model's syncedAt field.
     */
    private String[] allColumns = {
        "JidID",
        "PlaceID",
        "CreatedAt"
    };

    // We are migrating this schema; move the old table to a temp table
    private void createTemporal(SQLiteDatabase db) {

        // The DROP TABLE statement removes a table added with the CREATE TABLE statement
        // from the database schema. It is irreversible.
        db.execSQL("DROP TABLE IF EXISTS temp_" + JidPlaceTable.NAME);

        // The ALTER TABLE RENAME command is used to move a table from one name to another
        db.execSQL("ALTER TABLE "+JidPlaceTable.NAME+" RENAME TO temp_" + JidPlaceTable.NAME);
    }

    private void drop(SQLiteDatabase db) {

        // The DROP TABLE statement removes a table added with the CREATE TABLE statement
        // from the database schema. It is irreversible.
        db.execSQL("DROP TABLE IF EXISTS " + JidPlaceTable.NAME);
    }

    private void dropTemporal(SQLiteDatabase db) {

        // The DROP TABLE statement removes a table added with the CREATE TABLE statement
        // from the database schema. It is irreversible.
        db.execSQL("DROP TABLE IF EXISTS temp_" + JidPlaceTable.NAME);
    }
    
    /**
     * Deletes all links and returns true only if at least one row was removed.
     */
    @Override
    boolean clear(SQLiteDatabase db) {
        return db.delete(JidPlaceTable.NAME, "1", null) > 0;
    }

    /**
     * Defines the link table: both ids are NOT NULL and refer to the Jid and Place tables. There
     * is no primary key or unique constraint, so the pair check in insert is what keeps a pair
     * from being stored twice.
     */
    @Override
    void create(SQLiteDatabase db) {

        String query;

        query = "CREATE TABLE IF NOT EXISTS ";
        query += JidPlaceTable.NAME;
        query += " (";

        query += "JidID";
        query += " INTEGER NOT NULL REFERENCES ";
        query += "Jid (JidID), ";

        query += "PlaceID";
        query += " INTEGER NOT NULL REFERENCES ";
        query += "Place (PlaceID), ";


        query += "CreatedAt";
        query += " REAL); ";


        LicenseDatabase.execRaw(db, query);
    }

    /**
     * Opens the writable database with the shared key and runs clear, discarding its result.
     */
    public void deleteAll() {
        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);
        this.clear(database);
    }

    /**
     * One TaskLink per row in no set order; an empty table yields an empty list.
     */
    @Override
    public List<TaskLink> getAll() {
        List<TaskLink> list = new ArrayList<TaskLink>();
        Cursor cursor = null;

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        cursor = database.query(JidPlaceTable.NAME,
                allColumns, null, null, null, null, null);

        if ( cursor.moveToFirst() ) {
            while ( !cursor.isAfterLast() ) {
                TaskLink model = this.cursorToModel(cursor);
                list.add( model );
                cursor.moveToNext();
            }
        }

        cursor.close();
        return list;
    }

    /**
     * A link counts as saved when a row with the same JidID and PlaceID exists.
     */
    public boolean isAlreadySaved(TaskLink redBean) {
        return this.get(redBean.getSectionId(), redBean.getTaskId()) != null;
    }

    /**
     * Only version 4 creates the table; every other version leaves it as it is.
     */
    @Override
    void migrate(SQLiteDatabase db, int migrateToVersion) {

        switch (migrateToVersion) {
            case 4:
                create(db);
                break;
            default:
                break;
        }
    }

    // We pass in a cursor and convert the current row to its corresponding model
    @Override
    TaskLink cursorToModel(Cursor cursor) {
        // Columns are read by name; the pairs JidID to sectionId, PlaceID to taskId and CreatedAt
        // to syncedAt match the ones insert and update write.
        TaskLink model = new TaskLink();

        long sectionId = cursor.getLong(cursor.getColumnIndex("JidID"));
        model.setSectionId(sectionId);

        long taskId = cursor.getLong(cursor.getColumnIndex("PlaceID"));
        model.setTaskId(taskId);

        long createdAt = cursor.getLong(cursor.getColumnIndex("CreatedAt"));
        model.setSyncedAt(createdAt);

        return model;
    }


    /**
     * Deletes every row with this JidID and PlaceID pair; nothing is reported when none exists.
     */
    @Override
    public void delete(TaskLink model) {

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        database.delete(JidPlaceTable.NAME,
                "JidID = ? AND PlaceID = ?",
                new String[] {
                    String.valueOf(model.getSectionId()),
                    String.valueOf(model.getTaskId())
                });
    }

    @Override
    public TaskLink get(String id) {
        return null;
    }
    /**
     * Looks a link up by both ids and returns the first matching row, or null when the pair is
     * absent.
     */
    public TaskLink get(long sectionID, long taskID) {

        TaskLink model = null;
        Cursor cursor = null;

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        cursor = database.query(JidPlaceTable.NAME, allColumns,
                "JidID = ? AND PlaceID = ?",
                new String[] {
                        String.valueOf(sectionID),
                        String.valueOf(taskID)},
                null, null, null);

        if ( cursor.moveToFirst() ) {
            model = this.cursorToModel(cursor);
        }

        cursor.close();
        return model;
    }


    // Will insert or update
    @Override
    public boolean insert(TaskLink model) {

        // An existing pair goes to update; a new row gets the current time as CreatedAt.
        boolean isAlreadyStored = this.isAlreadySaved(model);
        if (isAlreadyStored) {
            return this.update(model);
        }

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        ContentValues values = new ContentValues();

        long timestamp = AppUtils.currentTimeMillis();
        values.put("JidID" , model.getSectionId() );
        values.put("PlaceID" , model.getTaskId() );

        values.put("CreatedAt", timestamp);

        // insert returns the new row id, or -1 on failure, which yields false.
        long result = database.insert(JidPlaceTable.NAME, null, values);
        boolean inserted = result > 0;

        return inserted;
    }

    /**
     * The WHERE matches the same two ids that are written, so the ids keep their values and only
     * CreatedAt can change; a model with syncedAt 0 still matches its row and returns true,
     * leaving CreatedAt as stored.
     */
    @Override
    public boolean update(TaskLink model) {

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        ContentValues values = new ContentValues();
        values.put("JidID" , model.getSectionId() );
        values.put("PlaceID" , model.getTaskId() );

        // CreatedAt is only replaced when the model carries a synced time; otherwise the stored one is kept.
        if (model.getSyncedAt() > 0) {
            values.put("CreatedAt", model.getSyncedAt());
        }
        int rowsAffected = database.update(
                JidPlaceTable.NAME, values,
                "JidID = ? AND PlaceID = ?",
                new String[] {
                        String.valueOf(model.getSectionId()),
                        String.valueOf(model.getTaskId())} );

        // rowsAffected counts every row holding the pair, so duplicate rows would all be
        // rewritten.
        boolean updated = rowsAffected > 0;

        return updated;
    }


}
