/*
 * Stores SharedPermission models in the SharedPermission table of the SQLCipher database. create
 * and migrate build the table, and cursorToModel turns each row into a model. The lookups run
 * parameterised queries on one column or a pair of columns and return the first row or null. The
 * query, insert, update and delete methods each open their own writable handle from the
 * DatabaseHelper singleton with the shared password. insert first asks isAlreadySaved, which
 * counts rows by the ActivityID and SharedActivityID pair, and hands over to update when one
 * exists; update then matches rows by SharedPermissionID.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.SharedPermission;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

/**
 * Maps rows of the SharedPermission table to SharedPermission models. Reads and writes go through
 * the encrypted database held by DatabaseHelper, opened with its shared password.
 */
public class SharedPermissionTable extends DatabaseTable<SharedPermission> {
    private static final String NAME = "SharedPermission";
    /**
     * cursorToModel reads all twelve of these names with getColumnIndexOrThrow, so every query
     * projection must include each of them or the read throws.
     */
    private String[] allColumns = {"SharedPermissionID",
            "CategoryID",
            "ActivityID",
            "SharedActivityID",
            "FirstLevelPermissionMask",
            "SecondLevelPermissionMask",
            "ThirdLevelPermissionMask",
            "FourthLevelPermissionMask",
            "FifthLevelPermissionMask",
            "IsDisabled",
            "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970"
    };

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The where clause "1" is true for every row, so this empties the table, using the handle
        // passed in rather than the singleton.
        int rows = database.delete(NAME, "1", null);

        // A table that is already empty deletes zero rows and so reports false, even though it
        // ends up empty as asked.
        return rows > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // IF NOT EXISTS makes repeated calls harmless. CategoryID and ActivityID may be NULL, and
        // each of the three references cascades a delete in Category, Activity or SharedActivity
        // onto these rows when SQLite foreign key enforcement is on. Every integer column defaults
        // to 0 and UpdatedAt has a text default, so a row inserted without them still meets NOT
        // NULL.
        String sb = "CREATE TABLE IF NOT EXISTS "
                + NAME
                + " ("
                + "SharedPermissionID"
                + "  TEXT PRIMARY KEY  NOT NULL UNIQUE,"
                + "CategoryID"
                + " TEXT  NULL REFERENCES "
                + "Category" + " ("
                + "CategoryID" + ") "
                + " ON DELETE CASCADE,"
                + "ActivityID"
                + " TEXT  NULL REFERENCES "
                + "Activity" + " ("
                + "ActivityID" + ") "
                + " ON DELETE CASCADE,"
                + "SharedActivityID"
                + " TEXT REFERENCES "
                + "SharedActivity" + " ("
                + "SharedActivityID"
                + ")  ON DELETE CASCADE,"
                + "FirstLevelPermissionMask"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "SecondLevelPermissionMask"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "ThirdLevelPermissionMask"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "FourthLevelPermissionMask"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "FifthLevelPermissionMask"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "IsDisabled"
                + " INTEGER NOT NULL DEFAULT 0,"
                + "UpdatedAt"
                + " TEXT NOT NULL DEFAULT '',"
                + "UpdatedAtTimeIntervalSince1970"
                + " INTEGER NOT NULL DEFAULT 0"
                + ");";
        DatabaseHelper.executeSql(database, sb);
    }

    @Override
    public List<SharedPermission> getAll() {
        List<SharedPermission> permissions = new ArrayList<>();

        // The writable handle is used even though this method only reads.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // No selection and no order are given, so every row comes back in whatever order SQLite
        // returns it.
        Cursor cursor = database.query(NAME, allColumns, null, null,
                null, null, null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            permissions.add(cursorToModel(cursor));
            cursor.moveToNext();
        }

        cursor.close();
        return permissions;
    }

    /**
     * Returns the first row whose ActivityID equals activityID, or null if none does; when several
     * rows share it, which one comes first is not fixed because the query has no ordering.
     */
    public SharedPermission getByActivityID(String activityID) {
        SharedPermission permission = null;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String where = "ActivityID" + "= ?";
        String[] arguments = {activityID};

        Cursor cursor = database.query(NAME, allColumns, where, arguments, null, null, null);

        if (cursor.moveToFirst()) {
            permission = cursorToModel(cursor);
        }

        cursor.close();
        return permission;
    }

    /**
     * Filters on the same SharedActivityID and ActivityID pair that isAlreadySaved counts,
     * returning the first match or null.
     */
    public SharedPermission getBySharedID(String sharedActivityID, String activityID) {
        SharedPermission permission = null;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String where = "SharedActivityID" + "= ? AND "
                + "ActivityID" + " = ?";
        String[] arguments = {sharedActivityID, activityID};

        Cursor cursor = database.query(NAME, allColumns, where, arguments, null, null, null);

        if (cursor.moveToFirst()) {
            permission = cursorToModel(cursor);
        }

        cursor.close();
        return permission;
    }

    /**
     * The arguments bind in placeholder order, so for example sharedActivityID "S1" and categoryID
     * "C1" fill SharedActivityID then CategoryID; null comes back when no row matches.
     */
    public SharedPermission getBySharedIDByCategoryID(String sharedActivityID, String categoryID) {
        SharedPermission permission = null;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String where = "SharedActivityID"
                + "= ? AND "
                + "CategoryID"
                + " = ?";
        String[] arguments = {sharedActivityID, categoryID};

        Cursor cursor = database.query(NAME, allColumns, where, arguments, null, null, null);

        if (cursor.moveToFirst()) {
            permission = cursorToModel(cursor);
        }

        cursor.close();
        return permission;
    }

    /**
     * Applies the same filter as getBySharedIDByCategoryID but takes categoryID first, and the
     * arguments array follows that order so each value binds to its own column.
     */
    public SharedPermission getCategoryID(String categoryID, String sharedActivityID) {
        SharedPermission permission = null;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String where = "CategoryID"
                + "= ? "
                + " and "
                + "SharedActivityID" + " = ?";
        String[] arguments = {categoryID, sharedActivityID};

        Cursor cursor = database.query(NAME, allColumns, where, arguments, null, null, null);

        if (cursor.moveToFirst()) {
            permission = cursorToModel(cursor);
        }

        cursor.close();
        return permission;
    }

    /**
     * Keeps list order and does not touch the database; an empty list gives an empty array.
     */
    public JSONArray getJSONArray(List<SharedPermission> list) {
        JSONArray array = new JSONArray();
        for (SharedPermission permission : list) {
            array.put(permission.toJSONObject());
        }
        return array;
    }

    /**
     * Counts rows with the given ActivityID and SharedActivityID pair; SQLite matches column names
     * regardless of case, so activityID in the SQL names the ActivityID column.
     */
    public int getcountActivityID(String activityID, String sharedActivityID) {
        int total = 0;
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selectSql = "select count(*) as total from "
                + NAME
                + " where "
                + "activityID"
                + "=? and "
                + "SharedActivityID" + " =?";
        Cursor cursor = sqLiteDatabase.rawQuery(selectSql, new String[]{activityID, sharedActivityID});
        // count(*) always returns exactly one row, so the loop reads it once; with no matching
        // rows total stays 0.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                total = cursor.getInt(cursor.getColumnIndexOrThrow("total"));
                cursor.moveToNext();
            }
        }
        cursor.close();

        return total;
    }

    /**
     * Existence is judged by the ActivityID and SharedActivityID pair, not SharedPermissionID, so
     * a model with a new SharedPermissionID but a stored pair counts as saved.
     */
    public boolean isAlreadySaved(SharedPermission sharedpermission) {
        return getcountActivityID(
                sharedpermission.getActivityID(),
                sharedpermission.getSharedActivityID()) > 0;
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        // Only version 8 acts, by creating the table; every other version leaves this table as it
        // is.
        switch (version) {
            case 8: {
                create(db);
            }
            break;
        }
    }

    @Override
    public SharedPermission cursorToModel(Cursor cursor) {
        // Each read goes through getColumnIndexOrThrow, so a cursor missing any of the twelve
        // columns throws IllegalArgumentException.
        SharedPermission activity = new SharedPermission();
        activity.setSharedPermissionID(cursor.getString(cursor.getColumnIndexOrThrow("SharedPermissionID")));
        activity.setCategoryID(cursor.getString(cursor.getColumnIndexOrThrow("CategoryID")));
        activity.setActivityID(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        activity.setSharedActivityID(cursor.getString(cursor.getColumnIndexOrThrow("SharedActivityID")));
        activity.setFirstLevelPermissionMask(cursor.getInt(cursor.getColumnIndexOrThrow("FirstLevelPermissionMask")));
        activity.setSecondLevelPermissionMask(cursor.getInt(cursor.getColumnIndexOrThrow("SecondLevelPermissionMask")));
        activity.setThirdLevelPermissionMask(cursor.getInt(cursor.getColumnIndexOrThrow("ThirdLevelPermissionMask")));
        activity.setFourthLevelPermissionMask(cursor.getInt(cursor.getColumnIndexOrThrow("FourthLevelPermissionMask")));
        activity.setFifthLevelPermissionMask(cursor.getInt(cursor.getColumnIndexOrThrow("FifthLevelPermissionMask")));
        // insert and update store 1 or 0 here, and only 1 reads back as true; any other stored
        // integer reads as false.
        activity.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        activity.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        // Read as a long to match the width insert and update store.
        activity.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        return activity;
    }


    @Override
    public void delete(SharedPermission permission) {
        // Removes only the row with this primary key; the count of removed rows is discarded, so
        // the caller learns nothing about whether a row existed.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String where = "SharedPermissionID" + " = ?";
        String[] arguments = {permission.getSharedPermissionID()};

        database.delete(NAME, where, arguments);
    }

    @Override
    public SharedPermission get(String permissionId) {
        SharedPermission permission = null;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String where = "SharedPermissionID" + "= ?";
        String[] arguments = {permissionId};

        Cursor cursor = database.query(NAME, allColumns, where, arguments, null, null, null);

        if (cursor.moveToFirst()) {
            permission = cursorToModel(cursor);
        }

        cursor.close();
        return permission;
    }


    @Override
    public boolean insert(SharedPermission sharedPermission) {
        // When a row already holds this model's ActivityID and SharedActivityID pair the call
        // becomes an update, which matches on SharedPermissionID and so returns false if that
        // stored row carries a different ID.
        if (isAlreadySaved(sharedPermission)) {
            return update(sharedPermission);
        }
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(
                        DatabaseHelper.databasePassword
                );

        ContentValues values = new ContentValues();
        values.put("SharedPermissionID", sharedPermission.getSharedPermissionID());
        values.put("CategoryID", sharedPermission.getCategoryID());
        values.put("ActivityID", sharedPermission.getActivityID());
        values.put("SharedActivityID", sharedPermission.getSharedActivityID());
        values.put("FirstLevelPermissionMask", sharedPermission.getFirstLevelPermissionMask());
        values.put("SecondLevelPermissionMask", sharedPermission.getSecondLevelPermissionMask());
        values.put("ThirdLevelPermissionMask", sharedPermission.getThirdLevelPermissionMask());
        values.put("FourthLevelPermissionMask", sharedPermission.getFourthLevelPermissionMask());
        values.put("FifthLevelPermissionMask", sharedPermission.getFifthLevelPermissionMask());
        // Stored as 1 or 0 so that cursorToModel's comparison with 1 restores the flag.
        values.put("IsDisabled", (sharedPermission.isDisabled()) ? 1 : 0);
        values.put("UpdatedAt", sharedPermission.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", sharedPermission.getUpdatedAtTimeIntervalSince1970());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, such as on a
        // duplicate SharedPermissionID; only a positive id counts as success.
        return database.insert(NAME, null, values) > 0;

    }




    /**
     * Rewrites every column of the row whose SharedPermissionID matches, including the key itself
     * with the same value.
     */
    @Override
    public boolean update(SharedPermission permission) {

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("SharedPermissionID", permission.getSharedPermissionID());
        values.put("CategoryID", permission.getCategoryID());
        values.put("ActivityID", permission.getActivityID());
        values.put("SharedActivityID", permission.getSharedActivityID());
        values.put("FirstLevelPermissionMask", permission.getFirstLevelPermissionMask());
        values.put("SecondLevelPermissionMask", permission.getSecondLevelPermissionMask());
        values.put("ThirdLevelPermissionMask", permission.getThirdLevelPermissionMask());
        values.put("FourthLevelPermissionMask", permission.getFourthLevelPermissionMask());
        values.put("FifthLevelPermissionMask", permission.getFifthLevelPermissionMask());
        values.put("IsDisabled", (permission.isDisabled()) ? 1 : 0);
        values.put("UpdatedAt", permission.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", permission.getUpdatedAtTimeIntervalSince1970());

        String where = "SharedPermissionID"
                + " = ?";
        String[] arguments = {permission.getSharedPermissionID()};

        // update returns the number of rows changed, so no row with this SharedPermissionID gives
        // false.
        return database.update(NAME, values, where, arguments) > 0;
    }
}
