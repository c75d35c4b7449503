/*
 * Keeps access permission records in the AccessPermission table of the encrypted database. Each
 * record holds a user JID and full name, week-day and day-hour values, an optional expiration date
 * and a disabled flag. Records are keyed by AccessPermissionID: get and isAlreadySaved look that
 * key up, and insert uses the lookup to fall back to update, so the same record can be saved
 * repeatedly. Runtime access gets the database from the DatabaseHelper singleton with its stored
 * password, while create, clear and migrate run against a database passed in by the caller during
 * setup or an upgrade.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.AccessPermission;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class AccessPermissionTable extends DatabaseTable<AccessPermission> {

    private static final String NAME = "AccessPermission";

    /**
     * Every query fetches these columns, and cursorToModel resolves each one by name, so this list
     * and the mapper must stay in step.
     */
    private String[] allColumns = {"AccessPermissionID",
            "PermissionUserJID",
            "PermissionUserFullName",
            "PermissionWeekDay",
            "PermissionDayHour",
            "PermissionExpirationDate",
            "IsDisabled",
            "UpdatedAt",
            "CreatedAt"
    };

    private void drop(SQLiteDatabase database) {
        database.execSQL("drop TABLE " + NAME);
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        boolean isDeleted = false;

        // The where clause "1" deletes every row. An empty table yields 0, so false means only
        // that nothing was removed, not that the delete failed.
        int count = database.delete(NAME, "1", null);

        if (count > 0) isDeleted = true;

        return isDeleted;
    }

    @Override
    public void create(SQLiteDatabase database) {

        // AccessPermissionID is the primary key, so a second plain insert with the same ID is
        // rejected rather than duplicated. When values are omitted, the week-day and day-hour
        // columns take their stated defaults, IsDisabled takes 0 and the timestamps take the
        // current time. PermissionExpirationDate is the only column here that may stay NULL with
        // no default.
        DatabaseHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS " + "AccessPermission" + " (" +
                "AccessPermissionID  TEXT PRIMARY KEY ASC NOT NULL," +
                "PermissionUserJID TEXT NOT NULL," +
                "PermissionUserFullName TEXT NOT NULL," +
                "PermissionWeekDay INTEGER NOT NULL DEFAULT 127," +
                "PermissionDayHour INTEGER NOT NULL DEFAULT 8388607," +
                "PermissionExpirationDate REAL," +
                "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                "UpdatedAt REAL DEFAULT CURRENT_TIMESTAMP," +
                "CreatedAt REAL DEFAULT CURRENT_TIMESTAMP);");

    }

    @Override
    public List<AccessPermission> getAll() {

        List<AccessPermission> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);

        // With no rows, moveToFirst fails and isAfterLast is true at once, so an empty list comes
        // back.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            AccessPermission model = cursorToModel(cursor);

            list.add(model);

            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    /**
     * PermissionUserJID is not unique, so when one user holds several permissions only the first
     * row the cursor returns is given back; the result is null when the JID is unknown.
     */
    public AccessPermission getByJid(String userJID) {

        AccessPermission model = null;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "PermissionUserJID = ?";
        String[] selectionArgs = {userJID};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        if (cursor.moveToFirst()) model = cursorToModel(cursor);

        cursor.close();

        return model;

    }

    /**
     * Existence is judged by primary key alone; the other fields of the stored row may differ from
     * the model.
     */
    public boolean isAlreadySaved(AccessPermission model) {

        return get(model.getAccessPermissionID()) != null;

    }

    @Override
    public void migrate(SQLiteDatabase database, int newVersion) {

        // The table is created only on the upgrade to version 38; other upgrade steps do nothing
        // here.
        if (newVersion == 38) {

            create(database);

        }
    }

    @Override
    public AccessPermission cursorToModel(Cursor cursor) {

        AccessPermission model = new AccessPermission();

        model.setAccessPermissionID(cursor.getString(cursor.getColumnIndexOrThrow("AccessPermissionID")));
        model.setPermissionUserJID(cursor.getString(cursor.getColumnIndexOrThrow("PermissionUserJID")));
        model.setPermissionUserFullName(cursor.getString(cursor.getColumnIndexOrThrow("PermissionUserFullName")));
        model.setPermissionWeekDay(cursor.getInt(cursor.getColumnIndexOrThrow("PermissionWeekDay")));
        model.setPermissionDayHour(cursor.getInt(cursor.getColumnIndexOrThrow("PermissionDayHour")));
        // A NULL expiration date is read by getLong as 0, so the model cannot tell a missing date
        // from zero.
        model.setPermissionExpirationDate(cursor.getLong(cursor.getColumnIndexOrThrow("PermissionExpirationDate")));
        // Only a stored 1 reads as disabled; 0 and any other value read as enabled.
        model.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        model.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));

        return model;

    }

    @Override
    public void delete(AccessPermission model) {

        // Deletes by primary key. Through the cascade declared in AccessPermissionPlaceTable, the
        // place links of this permission go with it where foreign keys are enforced.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "AccessPermissionID = ?", new String[]{model.getAccessPermissionID()});

    }

    @Override
    public AccessPermission get(String id) {

        AccessPermission model = null;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "AccessPermissionID = ?";
        String[] selectionArgs = {id};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        if (cursor.moveToFirst()) model = cursorToModel(cursor);

        cursor.close();

        return model;

    }

    @Override
    public boolean insert(AccessPermission model) {

        // An existing ID is routed to update, since a plain insert would be rejected by the
        // primary key.
        if (isAlreadySaved(model)) {

            return update(model);

        }

        boolean isActivityInserted = false;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put("AccessPermissionID", model.getAccessPermissionID());
        values.put("PermissionUserJID", model.getPermissionUserJID());
        values.put("PermissionUserFullName", model.getPermissionUserFullName());
        values.put("PermissionWeekDay", model.getPermissionWeekDay());
        values.put("PermissionDayHour", model.getPermissionDayHour());
        values.put("PermissionExpirationDate", model.getPermissionExpirationDate());
        // The flag is written as 1 or 0, the same encoding that cursorToModel reads back.
        values.put("IsDisabled", model.getDisabled() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("CreatedAt", model.getCreatedAt());

        // The result is the new row ID, or -1 on failure; only a positive value is reported as
        // inserted.
        long insertId = db.insert(NAME, null, values);

        if (insertId > 0)
            isActivityInserted = true;

        return isActivityInserted;
    }

    @Override
    public boolean update(AccessPermission model) {

        boolean isActivityUpdated = false;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put("AccessPermissionID", model.getAccessPermissionID());
        values.put("PermissionUserJID", model.getPermissionUserJID());
        values.put("PermissionUserFullName", model.getPermissionUserFullName());
        values.put("PermissionWeekDay", model.getPermissionWeekDay());
        values.put("PermissionDayHour", model.getPermissionDayHour());
        values.put("PermissionExpirationDate", model.getPermissionExpirationDate());
        values.put("IsDisabled", model.getDisabled() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("CreatedAt", model.getCreatedAt());

        // Every column is overwritten from the model, including CreatedAt, for the row with this
        // ID. The result is true only when a row was changed.
        long insertId = db.update(NAME, values, "AccessPermissionID = ?", new String[]{model.getAccessPermissionID()});

        if (insertId > 0)
            isActivityUpdated = true;

        return isActivityUpdated;

    }


}
