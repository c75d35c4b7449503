/*
 * Stores Activity2 models as rows of an encrypted DeviceControl table keyed by DeviceControlID. A
 * row holds a device's type, internal id, operation, JID, five text parameters, and favourite and
 * disabled flags. cursorToModel fills both the device fields and the activity-shaped fields from
 * one row, while insert and update write only the device columns back. insert checks existence
 * through get and falls back to update, so saving is an upsert on DeviceControlID. migrate picks
 * schema steps by the old database version, and one of them rebuilds the table from scratch.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Activity2;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class DeviceControlTable extends DatabaseTable<Activity2> {
    private static final String NAME = "DeviceControl";
    /**
     * Column list passed to each query; it must contain every column that cursorToModel asks for
     * by name.
     */
    private String[] allColumns = {
            "DeviceControlID",
            "Description",
            "DeviceType",
            "DeviceInternalID",
            "DeviceOperation",
            "DeviceJID",
            "DeviceParameter1",
            "DeviceParameter2",
            "DeviceParameter3",
            "DeviceParameter4",
            "DeviceParameter5",
            "IsFavoriteDevice",
            "IsDisabled",
            "UpdatedAt",
            "CreatedAt"
    };

    /**
     * DROP TABLE has no IF EXISTS here, so it throws when the table is missing. When the table is
     * present it discards every stored row.
     */
    private void drop(SQLiteDatabase database) {
        String sql = "DROP TABLE " + NAME;
        database.execSQL(sql);
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The "1" condition matches every row, so the returned count is the number deleted. False
        // means the table was already empty.
        int result = database.delete(NAME, "1", null);
        return result > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // DeviceType, DeviceInternalID, DeviceOperation and DeviceJID are NOT NULL with no
        // default, so a model lacking any of them cannot be stored. The other columns accept null
        // or fall back to their defaults.
        DatabaseHelper.executeSql(database,
                "CREATE TABLE IF NOT EXISTS DeviceControl (" +
                        "DeviceControlID TEXT PRIMARY KEY ASC NOT NULL," +
                        "Description TEXT NULL," +
                        "DeviceType TEXT NOT NULL," +
                        "DeviceInternalID TEXT NOT NULL," +
                        "DeviceOperation TEXT NOT NULL," +
                        "DeviceJID TEXT NOT NULL," +
                        "DeviceParameter1 TEXT NULL," +
                        "DeviceParameter2 TEXT NULL," +
                        "DeviceParameter3 TEXT NULL," +
                        "DeviceParameter4 TEXT NULL," +
                        "DeviceParameter5 TEXT NULL," +
                        "IsFavoriteDevice INTEGER NULL DEFAULT 0," +
                        "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                        "UpdatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP," +
                        "CreatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP " +
                        ");");
    }

    @Override
    public Activity2 cursorToModel(Cursor cursor) {
        Activity2 d = new Activity2();
        d.setDeviceControlId(cursor.getString(cursor.getColumnIndexOrThrow("DeviceControlID")));
        d.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
        d.setDeviceType(cursor.getString(cursor.getColumnIndexOrThrow("DeviceType")));
        d.setDeviceInternalId(cursor.getString(cursor.getColumnIndexOrThrow("DeviceInternalID")));
        d.setDeviceOperation(cursor.getString(cursor.getColumnIndexOrThrow("DeviceOperation")));
        d.setDeviceJid(cursor.getString(cursor.getColumnIndexOrThrow("DeviceJID")));
        // The door screens, the favourites list and the widget read a device as an activity: its id as
        // the activity id, its JID as the note, its name as the title and its favourite flag as completed.
        d.setActivityID(d.getDeviceControlId());
        d.setNote(d.getDeviceJid());
        d.setTitle(d.getDescription());
        d.setDeviceParameter1(cursor.getString(cursor.getColumnIndexOrThrow("DeviceParameter1")));
        d.setDeviceParameter2(cursor.getString(cursor.getColumnIndexOrThrow("DeviceParameter2")));
        d.setDeviceParameter3(cursor.getString(cursor.getColumnIndexOrThrow("DeviceParameter3")));
        d.setDeviceParameter4(cursor.getString(cursor.getColumnIndexOrThrow("DeviceParameter4")));
        d.setDeviceParameter5(cursor.getString(cursor.getColumnIndexOrThrow("DeviceParameter5")));
        // One column feeds both favoriteDevice and completed, so a freshly read model has the two
        // equal. On the way back, insert and update take IsFavoriteDevice from isCompleted. That
        // makes completed the flag that persists a favourite change.
        int favorite = cursor.getInt(cursor.getColumnIndexOrThrow("IsFavoriteDevice"));
        d.setFavoriteDevice(favorite == 1);
        d.setCompleted(favorite == 1);
        int disabled = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled"));
        d.setDisabled(disabled == 1);
        d.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));
        d.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
        return d;
    }

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        // From version 38 the table is dropped and recreated, and its rows are lost; from version
        // 29 it is only created. Each case ends in break, so one call runs at most one branch, and
        // other versions do nothing.
        switch (oldVersion) {
            case 38:
                drop(database);
                create(database);
                break;
            case 29:
                create(database);
                break;
        }
    }

    @Override
    public List<Activity2> getAll() {
        List<Activity2> result = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor c = db.query(NAME, allColumns, null, null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Activity2 d = cursorToModel(c);
            result.add(d);
            c.moveToNext();
        }
        c.close();
        return result;
    }

    @Override
    public void delete(Activity2 modelo) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Deletes by primary key only; a DeviceControlID that matches no row is a silent no-op.
        db.delete(NAME, "DeviceControlID = ?", new String[]{modelo.getDeviceControlId()});
    }

    @Override
    public Activity2 get(String deviceControlID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // The ORDER BY is appended to the selection text, so the query reads WHERE DeviceControlID
        // = ? order by createdAt desc. Because DeviceControlID is the primary key, at most one row
        // comes back, and null means none.
        Cursor c = db.query(NAME, allColumns, "DeviceControlID = ? order by createdAt desc", new String[]{deviceControlID}, null, null, null);
        Activity2 d = null;
        if (c.moveToFirst()) {
            d = cursorToModel(c);
        }
        c.close();
        return d;
    }

    @Override
    public boolean insert(Activity2 modelo) {
        // An existing DeviceControlID sends the save to update, so a repeated insert refreshes the
        // row instead of failing on the primary key.
        if (isAlreadySaved(modelo)) {
            return update(modelo);
        } else {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues values = new ContentValues();
            values.put("DeviceControlID", modelo.getDeviceControlId());
            values.put("Description", modelo.getDescription());
            values.put("DeviceType", modelo.getDeviceType());
            values.put("DeviceInternalID", modelo.getDeviceInternalId());
            values.put("DeviceOperation", modelo.getDeviceOperation());
            values.put("DeviceJID", modelo.getDeviceJid());
            values.put("DeviceParameter1", modelo.getDeviceParameter1());
            values.put("DeviceParameter2", modelo.getDeviceParameter2());
            values.put("DeviceParameter3", modelo.getDeviceParameter3());
            values.put("DeviceParameter4", modelo.getDeviceParameter4());
            values.put("DeviceParameter5", modelo.getDeviceParameter5());
            // The favourite column comes from isCompleted, as in update; the model's
            // isFavoriteDevice is not consulted.
            int favorite = modelo.isCompleted() ? 1 : 0;
            values.put("IsFavoriteDevice", favorite);
            int disabled = modelo.isDisabled() ? 1 : 0;
            values.put("IsDisabled", disabled);
            values.put("UpdatedAt", modelo.getUpdatedAt());
            values.put("CreatedAt", modelo.getCreatedAt());
            return db.insert(NAME, null, values) > 0;
        }
    }

    @Override
    public boolean update(Activity2 modelo) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("DeviceControlID", modelo.getDeviceControlId());
        values.put("Description", modelo.getDescription());
        values.put("DeviceType", modelo.getDeviceType());
        values.put("DeviceInternalID", modelo.getDeviceInternalId());
        values.put("DeviceOperation", modelo.getDeviceOperation());
        values.put("DeviceJID", modelo.getDeviceJid());
        values.put("DeviceParameter1", modelo.getDeviceParameter1());
        values.put("DeviceParameter2", modelo.getDeviceParameter2());
        values.put("DeviceParameter3", modelo.getDeviceParameter3());
        values.put("DeviceParameter4", modelo.getDeviceParameter4());
        values.put("DeviceParameter5", modelo.getDeviceParameter5());
        int favorite = modelo.isCompleted() ? 1 : 0;
        values.put("IsFavoriteDevice", favorite);
        int disabled = modelo.isDisabled() ? 1 : 0;
        values.put("IsDisabled", disabled);
        values.put("UpdatedAt", modelo.getUpdatedAt());
        values.put("CreatedAt", modelo.getCreatedAt());
        // True only when a row with that DeviceControlID existed. The id column is rewritten with
        // the same value it is matched on.
        int result = db.update(NAME, values, "DeviceControlID = ?", new String[]{modelo.getDeviceControlId()});
        return result > 0;
    }

    public boolean isAlreadySaved(Activity2 activity) {
        // Tests existence with one primary-key query through get on every save.
        Activity2 t = get(activity.getDeviceControlId());
        return t != null;
    }
}
