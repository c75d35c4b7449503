/*
 * Stores Permission objects keyed by PermissionID. Each permission belongs to an ActivityID and
 * holds a permission mask, a disabled flag, and its update time both as text and as a number. Each
 * method gets the database from DatabaseHelper's shared instance using the stored password. insert
 * uses isAlreadySaved to choose between adding a row and updating the existing one. getJSONArray
 * turns a list into a JSON array through each Permission's toJson. The table is created only when
 * migrating from version 8.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Permission;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class PermissionTable extends DatabaseTable<Permission> {

    private static final String NAME = "Permission";

    /**
     * Projection used by get and getAll. cursorToModel reads every one of these columns by name.
     */
    private String[] allColumns = {
        "PermissionID",
        "ActivityID",
        "UserID",
        "PermissionMask",
        "IsDisabled",
        "UpdatedAt",
        "UpdatedAtTimeIntervalSince1970"
    };

    @Override
    public void migrate(SQLiteDatabase db, int fromVersion) {

        // Only version 8 triggers creation. Every other fromVersion falls through the switch with
        // no change.
        switch (fromVersion) {
            case 8:
            create(db);
            break;
        }

    }

    @Override
    public void create(SQLiteDatabase db) {

        // ActivityID must reference an existing Activity and cascades on its deletion. UpdatedAt
        // is NOT NULL with no default, so a permission whose getUpdatedAt is null cannot be
        // inserted.
        DatabaseHelper.executeSql(
                db,
                "CREATE TABLE IF NOT EXISTS Permission (" +
                "PermissionID  TEXT PRIMARY KEY ASC NOT NULL UNIQUE,"+
                "ActivityID TEXT NOT NULL REFERENCES Activity (ActivityID)  ON DELETE CASCADE,"+
                "UserID TEXT,"+
                "PermissionMask INTEGER NOT NULL DEFAULT 0,"+
                "IsDisabled INTEGER NOT NULL DEFAULT 0,"+
                "UpdatedAt TEXT NOT NULL,"+
                "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0"+
        ");");

    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // "1" matches every row. The result is false when nothing was deleted.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public Permission get(String id) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] args = new String[]{id};
        // PermissionID is the primary key, so at most one row is returned. Null is returned when
        // none matches.
        Cursor cursor = db.query(NAME, allColumns, "PermissionID= ?", args, null, null, null);
        Permission permission = null;

        if (cursor.moveToFirst()) {
            permission = cursorToModel(cursor);
        }

        // Make sure to close the cursor
        cursor.close();

        return permission;
    }

    @Override
    public List<Permission> getAll() {

        List<Permission> permissions = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);

        // An empty table leaves the cursor after the last row, so an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Permission permission = cursorToModel(cursor);
            permissions.add(permission);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();

        return permissions;

    }

    /**
     * Keeps the order of the given list, and an empty list gives an empty array. The database is
     * not read here.
     */
    public JSONArray getJSONArray (List<Permission> permissions) {

        JSONArray jsonArray = new JSONArray();

        for (Permission permission : permissions) {
            jsonArray.put(permission.toJson());
        }

        return jsonArray;
    }

    @Override
    public boolean insert(Permission permission) {
        // Upsert keyed by PermissionID. Unlike the organization tables, this class stores both
        // update times exactly as the model gives them and never reads the clock.
        if (isAlreadySaved(permission)) {
            return update(permission);
        } else {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues values = new ContentValues();
            values.put("PermissionID", permission.getPermissionId());
            values.put("ActivityID", permission.getActivityId());
            values.put("UserID", permission.getUserId());
            values.put("PermissionMask", permission.getPermissionMask());
            // The boolean is stored as 1 or 0. cursorToModel turns it back into a boolean by
            // comparing with 1.
            values.put("IsDisabled", permission.isDisabled() ? 1 : 0);
            values.put("UpdatedAt", permission.getUpdatedAt());
            values.put("UpdatedAtTimeIntervalSince1970", permission.getUpdatedAtTimeIntervalSince1970());
            return db.insert(NAME, null, values) > 0;
        }
    }



    /**
     * Determines if a permission already exists in the database by comparing permissionID to already saved records
     * @param permission Permission
     * @return True if exists already otherwise false
     */
    public boolean isAlreadySaved(Permission permission) {
        // Costs one get query, which builds and discards a full Permission.
        return (get(permission.getPermissionId()) != null);
    }

    @Override
    public boolean update(Permission permission) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put("PermissionID",                               permission.getPermissionId() );
        values.put("ActivityID",                                 permission.getActivityId() );
        values.put("UserID",                               permission.getUserId());
        values.put("PermissionMask",                              permission.getPermissionMask() );
        values.put("IsDisabled",                      permission.isDisabled() ? 1 : 0);
        values.put("UpdatedAt",                         permission.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970",         permission.getUpdatedAtTimeIntervalSince1970() );


        // Matched by PermissionID. Every column is overwritten, and the result is false when no
        // row has that ID.
        return db.update(NAME, values, "PermissionID = ?", new String[]{permission.getPermissionId()}) > 0;

    }

    @Override
    public void delete(Permission permission) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Deletes at most one row, because PermissionID is the primary key.
        db.delete(NAME, "PermissionID = ?", new String[] {permission.getPermissionId()});

    }

    @Override
    public Permission cursorToModel(Cursor cursor) {

        Permission permission = new Permission();

        permission.setPermissionId(cursor.getString(cursor.getColumnIndexOrThrow("PermissionID")));
        permission.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        permission.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        permission.setPermissionMask(cursor.getInt(cursor.getColumnIndexOrThrow("PermissionMask")));
        // Any stored value other than 1 reads as not disabled. For example, 2 gives false.
        permission.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        permission.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        permission.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        return permission;
    }
}
