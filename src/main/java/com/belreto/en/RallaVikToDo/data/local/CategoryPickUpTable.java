/*
 * Stores links between categories and places in an encrypted SQLCipher table, one row per link
 * with a numeric update time. Every row-level operation opens the database itself from the
 * DatabaseHelper singleton with its stored password. The SQLiteDatabase argument is used only by
 * the schema, clear, migration and default-row methods. Writes are keyed on PlaceID: insert checks
 * isAlreadySaved by place and switches to update, and delete removes by place, while get and
 * getAllById look rows up by CategoryID.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.CategoryPlace;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class CategoryPickUpTable extends DatabaseTable<CategoryPlace> {

    // Database table
    private static final String NAME = "CategoryPlace";
    /**
     * Column list passed to every query; cursorToModel reads these three columns by name, so a
     * name dropped here makes getColumnIndexOrThrow throw.
     */
    private String[] allColumns = {
            "CategoryID",
            "PlaceID",
            "UpdatedAt",
    };

    private void insertAllDefaultCategoryPickup(SQLiteDatabase db) {
        insertDefaultCategoryPickup(db);
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // The where clause "1" matches every row, so all links are removed; returns true only when
        // at least one row went, so an already empty table gives false.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // Both foreign keys cascade when the parent Category or Place row is deleted, but SQLite
        // applies that only while foreign key enforcement is on for the connection. IF NOT EXISTS
        // makes a second call do nothing.
        DatabaseHelper.executeSql(db,
                "CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                        "CategoryID TEXT NOT NULL  REFERENCES Category (CategoryID) ON DELETE CASCADE,  " +
                        "PlaceID   TEXT NOT NULL  REFERENCES Place (PlaceID) ON DELETE CASCADE,  " +
                        "UpdatedAt  REAL NOT NULL DEFAULT CURRENT_TIMESTAMP " +
                        ");");
    }

    @Override
    public List<CategoryPlace> getAll() {
        List<CategoryPlace> list = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).query(NAME, allColumns, null, null, null, null, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CategoryPlace model = cursorToModel(cursor);
            list.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Returns every place link for one category id, in the order SQLite yields them; an unknown id
     * gives an empty list.
     */
    public List<CategoryPlace> getAllById(String id) {
        List<CategoryPlace> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] args = {id};
        Cursor cursor = db.query(NAME, allColumns, "CategoryID= ?", args, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CategoryPlace model = cursorToModel(cursor);
            list.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Yields only the INSERT head with its column list, INSERT INTO CategoryPlace (CategoryID,
     * PlaceID, UpdatedAt); callers append the VALUES clause.
     */
    public String getInitialInsertExpression() {
        String val1 = String.format("INSERT INTO %1$s", NAME);
        String val2 = String.format(" (%1$s, %2$s, %3$s)", "CategoryID",
                "PlaceID",
                "UpdatedAt");
        return val1 + val2;
    }

    public void insertDefaultCategoryPickup(SQLiteDatabase db) {
        String val1 = getInitialInsertExpression();
        // Both ids are quoted as SQL text while UpdatedAt is written unquoted, so it is stored as
        // a number in the REAL column.
        db.execSQL(String.format(val1 + " VALUES ('%1$s', '%2$s', %3$s)",
                "4BB572DF-E485-4198-8362-A21863EE4BAD",
                "4BB9B727-804F-4D98-9232-B198786D2110",
                Integer.valueOf(1481231832)));
    }

    public boolean isAlreadySaved(CategoryPlace model) {
        // Looks up by PlaceID, the same key that update() and delete() use. A row counts as saved
        // when any row holds this place id.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, "PlaceID= ?",
                new String[]{model.getPlaceId()}, null, null, null);
        boolean saved = cursor.moveToFirst();
        cursor.close();
        return saved;
    }

    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {
        // Only old versions 27 and 28 act; 28 first drops a table named CategoryPickUp, then
        // creates this one. Any other version leaves the table untouched.
        switch (oldVersion) {
            case 27:
                create(db);
                break;
            case 28:
                db.execSQL("DROP TABLE IF EXISTS CategoryPickUp");
                create(db);
                break;

        }
    }

    @Override
    public CategoryPlace cursorToModel(Cursor cursor) {
        CategoryPlace model = new CategoryPlace();
        model.setPlaceId(cursor.getString(cursor
                .getColumnIndexOrThrow("PlaceID")));
        model.setCategoryId(cursor.getString(cursor
                .getColumnIndexOrThrow("CategoryID")));
        model.setUpdatedAt(cursor.getLong(cursor
                .getColumnIndexOrThrow("UpdatedAt")));
        return model;
    }

    @Override
    public void delete(CategoryPlace entry) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        try {
            // Foreign key enforcement is switched on only around this delete and set back off
            // afterwards, and the catch turns it off again if the delete throws, so it does not
            // stay on for later statements on the shared connection. Any exception is swallowed
            // and the caller is not told.
            String FOREING_KEYS = "PRAGMA foreign_keys = ON;";
            db.execSQL(FOREING_KEYS);
            db.delete(NAME, "PlaceID = ?",
                    new String[]{entry.getPlaceId()});
            FOREING_KEYS = "PRAGMA foreign_keys = OFF;";
            db.execSQL(FOREING_KEYS);
        } catch (Exception e) {
            String FOREING_KEYS = "PRAGMA foreign_keys = OFF;";
            db.execSQL(FOREING_KEYS);
        }
    }

    @Override
    public CategoryPlace get(String id) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] args = {id};
        // Matches on CategoryID, not PlaceID, and returns only the first matching row, or null
        // when none exists.
        Cursor cursor = db.query(NAME, allColumns,
                "CategoryID= ?", args, null, null, null);
        CategoryPlace entry = null;
        if (cursor.moveToFirst()) {
            entry = cursorToModel(cursor);
        }
        cursor.close();
        return entry;
    }

    @Override
    public boolean insert(CategoryPlace entry) {
        // Acts as an upsert on PlaceID: linking category C2 to place P1 while a row (C1, P1)
        // exists makes update rewrite that row to (C2, P1) instead of adding a second link.
        if (isAlreadySaved(entry)) {
            return update(entry);
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("CategoryID", entry.getCategoryId());
        values.put("PlaceID", entry.getPlaceId());
        values.put("UpdatedAt", entry.getUpdatedAt());
        return db.insert(NAME, null, values) > 0;
    }

    @Override
    public boolean update(CategoryPlace entry) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();

        // All three columns are rewritten on every row with this PlaceID; the result is true when
        // at least one row matched.
        values.put("CategoryID", entry.getCategoryId());
        values.put("PlaceID", entry.getPlaceId());
        values.put("UpdatedAt", entry.getUpdatedAt());

        // updating row
        return db.update(NAME, values, "PlaceID= ?",
                new String[]{entry.getPlaceId()}) > 0;
    }
}
