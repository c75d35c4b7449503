/*
 * Keeps Task models in the encrypted license database's Place table, keyed by PlaceID, and lists
 * the places linked to a Jid through the JidPlace table. Each public method opens the writable
 * database from the LicenseDatabase singleton. The single-table reads and the join in
 * getAllByJidID both return the same eight columns, so one cursorToModel serves both kinds of
 * cursor. insert asks get whether the PlaceID is already stored and sends such rows to update. The
 * table is created only when migrate reaches version 4.
 */
package com.belreto.en.RallaVikToDo.license.data;

import android.content.ContentValues;

import app.activity.model.Task;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class PlaceTable extends DatabaseTable<Task> {

    public static final String NAME = "Place";

    /**
     * Columns selected by get and getAll; getAllByJidID selects the same eight through the P
     * alias, so cursorToModel can look them up by the same names.
     */
    private String[] allColumns = {
            "PlaceID",
            "PlaceIntegrationID",
            "OrganizationID",
            "PlaceOwnerJid",
            "Description",
            "RallaVikModulesID",
            "CreatedAt",
            "UpdatedAt"
    };

    /**
     * Renames the live table to temp_Place after dropping any earlier temp table of that name,
     * since a rename onto an existing name fails.
     */
    private void createTemporal(SQLiteDatabase realm) {
        String temporary = "temp_" + NAME;
        dropTemporal(realm);

        realm.execSQL("ALTER TABLE " + NAME + " RENAME TO " + temporary);
    }

    private void drop(SQLiteDatabase realm) {
        realm.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    private void dropTemporal(SQLiteDatabase realm) {
        String drop = "DROP TABLE IF EXISTS " + ("temp_" + NAME);
        realm.execSQL(drop);
    }

    @Override
    boolean clear(SQLiteDatabase sqLiteDatabase) {
        return sqLiteDatabase.delete(NAME, "1", null) > 0;
    }

    /**
     * No column here references another table, so, unlike the Jid and License tables, no rows here
     * go away by cascade from User; IF NOT EXISTS makes a repeated create harmless.
     */
    @Override
    void create(SQLiteDatabase sqLiteDatabase) {
        String create = "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                "PlaceID INTEGER PRIMARY KEY ASC NOT NULL UNIQUE, " +
                "PlaceIntegrationID INTEGER, " +
                "OrganizationID INTEGER, " +
                "PlaceOwnerJid TEXT, " +
                "Description TEXT, " +
                "RallaVikModulesID INTEGER, " +
                "CreatedAt REAL, " +
                "UpdatedAt REAL" +
                ");";

        LicenseDatabase.execRaw(sqLiteDatabase,create);
    }

    /**
     * Opens the database and calls clear; the boolean result is not passed on.
     */
    public void deleteAll() {
        SQLiteDatabase sqLiteDatabase = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);
        clear(sqLiteDatabase);
    }

    /**
     * Reads every row with no filter or ordering; an empty table gives an empty list.
     */
    @Override
    public List<Task> getAll() {
        List<Task> places = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor =
                sqLiteDatabase.query(
                        NAME,
                        allColumns,
                        null, null, null, null, null
                );

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Task plan = cursorToModel(cursor);
                places.add(plan);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return places;
    }

    /**
     * Returns the places linked to one JidID. The join gives one result row per matching JidPlace
     * row, so a place linked twice to the same JidID comes back twice, and a JidID with no links
     * gives an empty list.
     */
    public List<Task> getAllByJidID(long jidID) {
        List<Task> places = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        // Inner join of the places with the JidPlace link table, filtered by the Jid
        String SQLQuery =
                " SELECT " +
                        String.format(" P.%1$s, ", "PlaceID") +
                        String.format(" P.%1$s, ", "PlaceIntegrationID") +
                        String.format(" P.%1$s, ", "OrganizationID") +
                        String.format(" P.%1$s, ", "PlaceOwnerJid") +
                        String.format(" P.%1$s, ", "Description") +
                        String.format(" P.%1$s, ", "RallaVikModulesID") +
                        String.format(" P.%1$s, ", "CreatedAt") +
                        String.format(" P.%1$s ", "UpdatedAt") +
                        String.format(" FROM %1$s P ", PlaceTable.NAME) +
                        String.format(" JOIN %1$s JP ON JP.%2$s == P.%3$s", "JidPlace", "PlaceID", "PlaceID") +
                        String.format(" WHERE JP.%1$s == ?", "JidID");

        // The JidID is bound as a parameter; String.format fills in only table and column names,
        // all from constants in this method.
        Cursor cursor =
                sqLiteDatabase.rawQuery(
                        SQLQuery,
                        new String[]{
                                String.valueOf(jidID)
                        });

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Task plan = cursorToModel(cursor);
                places.add(plan);
                cursor.moveToNext();
            }
        }
        cursor.close();

        return places;
    }

    /**
     * "Saved" means get finds the task's PlaceID; the other fields are not compared.
     */
    public boolean isAlreadySaved(Task task) {
        return get(String.valueOf(task.getPlaceId())) != null;
    }

    /**
     * Only version 4 acts on this table, by creating it; every other version leaves it as it is.
     */
    @Override
    void migrate(SQLiteDatabase sqLiteDatabase, int version) {
        switch (version) {
            case 4:
                create(sqLiteDatabase);
                break;
        }
    }

    /**
     * Reads the row the cursor is on without moving it; callers advance the cursor themselves.
     */
    @Override
    Task cursorToModel(Cursor cursor) {
        Task task = new Task();

        task.setPlaceId(cursor.getLong(cursor.getColumnIndex("PlaceID")));
        task.setPlaceIntegrationId(cursor.getLong(cursor.getColumnIndex("PlaceIntegrationID")));
        task.setOrganizationId(cursor.getLong(cursor.getColumnIndex("OrganizationID")));
        task.setPlaceOwnerJid(cursor.getString(cursor.getColumnIndex("PlaceOwnerJid")));
        task.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
        task.setRallaVikModulesId(cursor.getLong(cursor.getColumnIndex("RallaVikModulesID")));
        task.setCreatedTime(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        task.setUpdatedTime(cursor.getLong(cursor.getColumnIndex("UpdatedAt")));

        return task;
    }

    /**
     * Deletes by PlaceID only; a task with no stored row changes nothing.
     */
    @Override
    public void delete(Task task) {
        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        sqLiteDatabase.delete(
                NAME,
                "PlaceID = ?",
                new String[]{String.valueOf(task.getPlaceId())}
        );
    }

    /**
     * The text key is compared with the INTEGER PlaceID column, so get("5") returns the place with
     * PlaceID 5, or null when there is none.
     */
    @Override
    public Task get(final String key) {
        Task model = null;

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor =
                sqLiteDatabase.query(
                        NAME,
                        allColumns,
                        "PlaceID = ?",
                        new String[]{key},
                        null,
                        null,
                        null
                );

        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();

        return model;
    }

    /**
     * A PlaceID that is already stored goes to update; a new row gets CreatedAt and UpdatedAt from
     * the same clock reading, and the task's own times are not written.
     */
    @Override
    public boolean insert(Task task) {
        if (isAlreadySaved(task))
            return update(task);

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues cv = new ContentValues();

        long time = AppUtils.currentTimeMillis();

        cv.put("PlaceID", task.getPlaceId());
        cv.put("PlaceIntegrationID", task.getPlaceIntegrationId());
        cv.put("OrganizationID", task.getOrganizationId());
        cv.put("PlaceOwnerJid", task.getPlaceOwnerJid());
        cv.put("Description", task.getDescription());
        cv.put("RallaVikModulesID", task.getRallaVikModulesId());
        cv.put("CreatedAt", time);
        cv.put("UpdatedAt", time);

        // insert returns the new rowid, which equals PlaceID for this INTEGER PRIMARY KEY, or -1
        // on failure.
        long res = sqLiteDatabase.insert(NAME, null, cv);

        return (res > 0);
    }

    /**
     * Writes CreatedAt from the task, so the stored creation time becomes whatever the task holds,
     * including when insert sends an existing PlaceID here. UpdatedAt is set to now, and the
     * result is false when no row has the task's PlaceID.
     */
    @Override
    public boolean update(Task task) {
        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues cv = new ContentValues();

        cv.put("PlaceID", task.getPlaceId());
        cv.put("PlaceIntegrationID", task.getPlaceIntegrationId());
        cv.put("OrganizationID", task.getOrganizationId());
        cv.put("PlaceOwnerJid", task.getPlaceOwnerJid());
        cv.put("Description", task.getDescription());
        cv.put("RallaVikModulesID", task.getRallaVikModulesId());
        cv.put("CreatedAt", task.getCreatedTime());
        cv.put("UpdatedAt", AppUtils.currentTimeMillis());

        int rows = sqLiteDatabase.update(
                NAME,
                cv,
                "PlaceID = ?",
                new String[]{String.valueOf(task.getPlaceId())}
        );

        return rows > 0;
    }
}
