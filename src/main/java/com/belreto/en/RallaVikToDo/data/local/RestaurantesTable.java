/*
 * Keeps a set of restaurant IDs in a one-column encrypted table, wrapping each ID in a
 * StringHolder. Lookups, inserts and deletes all match on the single RestaurantesID column. insert
 * turns into update when the ID is already present, so saving the same ID twice leaves one row.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.StringHolder;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class RestaurantesTable extends DatabaseTable<StringHolder> {
    /**
     * Every statement here uses this constant, so the stored table is named exactly Restautantes.
     */
    public static final String NAME = "Restautantes";
    // All Columns
    private String[] allColumns={"RestaurantesID"};
    @Override
    public void create(SQLiteDatabase database) {
        DatabaseHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS " + NAME +
                " (RestaurantesID  TEXT PRIMARY KEY ASC NOT NULL UNIQUE );");
    }

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        // The table is added only when upgrading from version 24; IF NOT EXISTS makes the call
        // harmless if the table is already there.
        if (oldVersion == 24) {
            create(database);
        }
    }

    @Override
    public StringHolder cursorToModel(Cursor cursor) {
        StringHolder stringHolder = new StringHolder();
        stringHolder.setValue(cursor.getString(cursor.getColumnIndexOrThrow("RestaurantesID")));
        return stringHolder;
    }

    @Override
    public void delete(StringHolder modal) {
        // Deletes the row whose ID equals the holder's value; an ID that is not stored changes
        // nothing.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "RestaurantesID = ?", new String[]{modal.getValue()});
    }

    @Override
    public StringHolder get(String id) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursorAdd = db.query(NAME, allColumns,"RestaurantesID= ?", new String[]{id}, null, null, null);
        StringHolder stringHolder = null;
        if (cursorAdd.moveToFirst()) {
            stringHolder = cursorToModel(cursorAdd);
        }

        cursorAdd.close();
        return stringHolder;
    }

    @Override
    public boolean insert(StringHolder modal) {
        boolean isSuccess;
        // An ID that is already stored goes to update, which finds the row and returns true, so a
        // duplicate save still reports success.
        if (isAlreadySaved(modal)) {
            isSuccess = update(modal);
        } else {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues values = new ContentValues();
            values.put("RestaurantesID", modal.getValue());
            isSuccess = db.insert(NAME, null, values) > 0;
        }
        return isSuccess;
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // "1" matches all rows; returns false when the table was already empty.
        return db.delete(NAME,"1", null) > 0;
    }

    @Override
    public boolean update(StringHolder modal) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("RestaurantesID",modal.getValue());
        // Writing the ID back onto itself leaves the row unchanged, so the return value only
        // reports whether that ID exists.
        return db.update(NAME, values, "RestaurantesID= ?", new String[]{modal.getValue()}) > 0;
    }

    public boolean isAlreadySaved(StringHolder stringHolder) {
        return get(stringHolder.getValue()) != null;
    }

    /**
     * Get the restaurants list
     *
     * @return List of restaurant IDs
     */
    @Override
    public List<StringHolder> getAll() {
        List<StringHolder> entities = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // With no ORDER BY, IDs come back in SQLite's row order; an empty table gives an empty
        // list.
        Cursor cursorAdd = db.query(NAME,allColumns, null, null, null, null, null);
        cursorAdd.moveToFirst();
        while (!cursorAdd.isAfterLast()) {
            entities.add(cursorToModel(cursorAdd));
            cursorAdd.moveToNext();
        }
        cursorAdd.close();
        return entities;
    }
}
